/*
 * Binds the views of the dialog_user_data_card layout to typed final fields, so callers can reach
 * each one without a lookup of their own. Both inflate overloads parse the layout and pass its
 * root to bind. bind finds each required child by id in a fixed order, casts the root to
 * RelativeLayout and passes every view to the private constructor. A binding exists only when
 * every lookup succeeds; otherwise the first absent id is reported in a NullPointerException that
 * names that resource. The instance holds view references only and keeps no other state.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;

/**
 * Holds one reference per required view of the card plus the root. Every field is final and set
 * once by the private constructor, which only bind calls, so no field is null on a constructed
 * instance.
 */
@SuppressWarnings("ALL")
public final class DialogUserDataCardBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind passes the same object that it also
     * stores in the public root field.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under id actionLayout. Like every public field below, it must exist in the inflated
     * tree, or bind throws instead of creating a binding.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout adminLayout;

    @NonNull
    public final TextView atTa;

    @NonNull
    public final TextView avatarLevel;

    @NonNull
    public final ImageView avatarLevelIcon;

    @NonNull
    public final TextView avatarLevelTips;

    @NonNull
    public final ShapeRelativeLayout avatorLevelLayout;

    @NonNull
    public final ShapeRelativeLayout avatorNextLevelLayout;

    @NonNull
    public final ProgressBar avatorNextLevelProgress;

    @NonNull
    public final TextView avatorNextLevelTips;

    @NonNull
    public final ImageView copyId;

    @NonNull
    public final TextView cuteNo;

    @NonNull
    public final TextView followTa;

    /**
     * The only field of type HeadFrameImageView. The element under id headPic must be that class
     * or a subclass, because the assignment in bind checks the type.
     */
    @NonNull
    public final HeadFrameImageView headPic;

    @NonNull
    public final TextView kickRoomOff;

    /**
     * Typed only as View, so any view class under id line satisfies bind; only its presence is
     * checked.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ProgressBar nextLevelProgress;

    @NonNull
    public final TextView nextLevelTips;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView privChat;

    @NonNull
    public final TextView report;

    /**
     * Holds the same object as rootView and getRoot(). bind fills it from a cast of the root
     * rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView settingAdmin;

    @NonNull
    public final View settingAdminLine;

    @NonNull
    public final ImageView sexImg;

    @NonNull
    public final TextView shutUp;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final ImageView userLevelIcon;

    @NonNull
    public final ShapeRelativeLayout userLevelLayout;

    @NonNull
    public final TextView userLevelTips;

    @NonNull
    public final ShapeRelativeLayout userNextLevelLayout;

    /**
     * Private, so bind is the only way to obtain an instance. The arguments arrive in field
     * declaration order and are stored without checks; the constructor relies on bind having
     * rejected nulls.
     */
    private DialogUserDataCardBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull LinearLayout adminLayout,
            @NonNull TextView atTa, @NonNull TextView avatarLevel,
            @NonNull ImageView avatarLevelIcon, @NonNull TextView avatarLevelTips,
            @NonNull ShapeRelativeLayout avatorLevelLayout,
            @NonNull ShapeRelativeLayout avatorNextLevelLayout,
            @NonNull ProgressBar avatorNextLevelProgress, @NonNull TextView avatorNextLevelTips,
            @NonNull ImageView copyId, @NonNull TextView cuteNo, @NonNull TextView followTa,
            @NonNull HeadFrameImageView headPic, @NonNull TextView kickRoomOff, @NonNull View line,
            @NonNull ProgressBar nextLevelProgress, @NonNull TextView nextLevelTips,
            @NonNull TextView nickname, @NonNull TextView privChat, @NonNull TextView report,
            @NonNull RelativeLayout root, @NonNull TextView settingAdmin,
            @NonNull View settingAdminLine, @NonNull ImageView sexImg, @NonNull TextView shutUp,
            @NonNull TextView userId, @NonNull TextView userLevel, @NonNull ImageView userLevelIcon,
            @NonNull ShapeRelativeLayout userLevelLayout, @NonNull TextView userLevelTips,
            @NonNull ShapeRelativeLayout userNextLevelLayout) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.adminLayout = adminLayout;
        this.atTa = atTa;
        this.avatarLevel = avatarLevel;
        this.avatarLevelIcon = avatarLevelIcon;
        this.avatarLevelTips = avatarLevelTips;
        this.avatorLevelLayout = avatorLevelLayout;
        this.avatorNextLevelLayout = avatorNextLevelLayout;
        this.avatorNextLevelProgress = avatorNextLevelProgress;
        this.avatorNextLevelTips = avatorNextLevelTips;
        this.copyId = copyId;
        this.cuteNo = cuteNo;
        this.followTa = followTa;
        this.headPic = headPic;
        this.kickRoomOff = kickRoomOff;
        this.line = line;
        this.nextLevelProgress = nextLevelProgress;
        this.nextLevelTips = nextLevelTips;
        this.nickname = nickname;
        this.privChat = privChat;
        this.report = report;
        this.root = root;
        this.settingAdmin = settingAdmin;
        this.settingAdminLine = settingAdminLine;
        this.sexImg = sexImg;
        this.shutUp = shutUp;
        this.userId = userId;
        this.userLevel = userLevel;
        this.userLevelIcon = userLevelIcon;
        this.userLevelLayout = userLevelLayout;
        this.userLevelTips = userLevelTips;
        this.userNextLevelLayout = userNextLevelLayout;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers can use
     * RelativeLayout methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. Use the
     * three-argument overload when a parent should supply them.
     */
    @NonNull
    public static DialogUserDataCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
     * NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static DialogUserDataCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still letting a non-null
        // parent build the root's layout params. It also makes the call return the layout root
        // rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.dialog_user_data_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws while the tree is already
        // inside parent.
        return bind(root);
    }

    /**
     * Accepts the root of a tree inflated from this layout. Each id is searched among rootView's
     * descendants, and each result is cast to its declared type on assignment. A view of the wrong
     * class therefore throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static DialogUserDataCardBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        // Each step writes its id before the search, so after a break, id holds exactly the absent
        // view's id. If the assignment came after the lookup, the message would name the previous
        // view.
        missingId: {
            // Lookups follow field order. If several ids are absent, only the first in this
            // sequence is named; for example, with both adminLayout and report absent, the message
            // names adminLayout.
            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.adminLayout;
            LinearLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
            if (adminLayout == null) {
                break missingId;
            }

            id = R.id.atTa;
            TextView atTa = ViewBindings.findChildViewById(rootView, id);
            if (atTa == null) {
                break missingId;
            }

            id = R.id.avatarLevel;
            TextView avatarLevel = ViewBindings.findChildViewById(rootView, id);
            if (avatarLevel == null) {
                break missingId;
            }

            id = R.id.avatarLevelIcon;
            ImageView avatarLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarLevelIcon == null) {
                break missingId;
            }

            id = R.id.avatarLevelTips;
            TextView avatarLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (avatarLevelTips == null) {
                break missingId;
            }

            id = R.id.avatorLevelLayout;
            ShapeRelativeLayout avatorLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatorLevelLayout == null) {
                break missingId;
            }

            id = R.id.avatorNextLevelLayout;
            ShapeRelativeLayout avatorNextLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatorNextLevelLayout == null) {
                break missingId;
            }

            id = R.id.avatorNextLevelProgress;
            ProgressBar avatorNextLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (avatorNextLevelProgress == null) {
                break missingId;
            }

            id = R.id.avatorNextLevelTips;
            TextView avatorNextLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (avatorNextLevelTips == null) {
                break missingId;
            }

            id = R.id.copyId;
            ImageView copyId = ViewBindings.findChildViewById(rootView, id);
            if (copyId == null) {
                break missingId;
            }

            id = R.id.cuteNo;
            TextView cuteNo = ViewBindings.findChildViewById(rootView, id);
            if (cuteNo == null) {
                break missingId;
            }

            id = R.id.followTa;
            TextView followTa = ViewBindings.findChildViewById(rootView, id);
            if (followTa == null) {
                break missingId;
            }

            // If the layout declared a plain ImageView under headPic, the lookup returns non-null,
            // but this assignment fails with ClassCastException and the missing-id report is never
            // reached.
            id = R.id.headPic;
            HeadFrameImageView headPic = ViewBindings.findChildViewById(rootView, id);
            if (headPic == null) {
                break missingId;
            }

            id = R.id.kickRoomOff;
            TextView kickRoomOff = ViewBindings.findChildViewById(rootView, id);
            if (kickRoomOff == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nextLevelProgress;
            ProgressBar nextLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelProgress == null) {
                break missingId;
            }

            id = R.id.nextLevelTips;
            TextView nextLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelTips == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.privChat;
            TextView privChat = ViewBindings.findChildViewById(rootView, id);
            if (privChat == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            // The root is cast here, between the report and settingAdmin lookups. A root that is
            // not a RelativeLayout therefore throws ClassCastException before the remaining ids
            // are checked. This step cannot break out of the block.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.settingAdmin;
            TextView settingAdmin = ViewBindings.findChildViewById(rootView, id);
            if (settingAdmin == null) {
                break missingId;
            }

            id = R.id.settingAdminLine;
            View settingAdminLine = ViewBindings.findChildViewById(rootView, id);
            if (settingAdminLine == null) {
                break missingId;
            }

            id = R.id.sexImg;
            ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
            if (sexImg == null) {
                break missingId;
            }

            id = R.id.shutUp;
            TextView shutUp = ViewBindings.findChildViewById(rootView, id);
            if (shutUp == null) {
                break missingId;
            }

            id = R.id.userId;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.userLevel;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.userLevelIcon;
            ImageView userLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (userLevelIcon == null) {
                break missingId;
            }

            id = R.id.userLevelLayout;
            ShapeRelativeLayout userLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLevelLayout == null) {
                break missingId;
            }

            id = R.id.userLevelTips;
            TextView userLevelTips = ViewBindings.findChildViewById(rootView, id);
            if (userLevelTips == null) {
                break missingId;
            }

            id = R.id.userNextLevelLayout;
            ShapeRelativeLayout userNextLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (userNextLevelLayout == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. rootView is cast again for the
            // private field, so rootView and root refer to the same object.
            return new DialogUserDataCardBinding((RelativeLayout) rootView, actionLayout,
                    adminLayout, atTa, avatarLevel, avatarLevelIcon, avatarLevelTips,
                    avatorLevelLayout, avatorNextLevelLayout, avatorNextLevelProgress,
                    avatorNextLevelTips, copyId, cuteNo, followTa, headPic, kickRoomOff, line,
                    nextLevelProgress, nextLevelTips, nickname, privChat, report, root,
                    settingAdmin, settingAdminLine, sexImg, shutUp, userId, userLevel, userLevelIcon,
                    userLevelLayout, userLevelTips, userNextLevelLayout);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name. For
        // example, if nickname is the first absent view, the name ends in ":id/nickname", so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name. The exception type
        // matches the @NonNull contract of every field: no binding is ever returned with a null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
