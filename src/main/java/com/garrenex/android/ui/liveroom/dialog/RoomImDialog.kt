/*
 * Shows the conversation list as a bottom dialog by placing a ConversationListFragment into the
 * imContainer view of its layout. The child fragment is added when the view is created, the window
 * is styled on each resume, and a subscription to ISSUE_LIVE_OFF closes the dialog when the live
 * session ends.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.RoomImDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.ui.main.fragment.ConversationListFragment

/**
 *    im 消息dialog
 */
class RoomImDialog : BaseDialogFragment(), OnDataChangeObserver {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RoomImDialogBinding? = null
    private var fragment: ConversationListFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RoomImDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        fragment = ConversationListFragment()
        // replace rather than add, so imContainer holds one child. commitAllowingStateLoss lets
        // the commit go through even if state is already saved.
        childFragmentManager.beginTransaction().replace(R.id.imContainer, fragment!!)
            .commitAllowingStateLoss()
        // Paired with removeObserver in onDestroyView, so each view has exactly one registration.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF,this)
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so gravity, animation, dim and full-width layout are
        // applied there.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Only ISSUE_LIVE_OFF is handled. dismissAllowingStateLoss lets the dialog close even when the
     * notice arrives after its state is saved.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when(issue){
            IssueKey.ISSUE_LIVE_OFF ->{
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }
}
