/*
 * A plain message dialog configured entirely through Builder. The builder gathers the title,
 * message, message gravity, button texts, listeners and the cancelable flag, and build() passes it
 * to the constructor. The constructor's init binds the texts and visibilities to the inflated
 * layout once, so later builder changes do not affect them. Button listeners, by contrast, are
 * read from the builder only when a button is clicked.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View

import com.garrenex.android.databinding.DialogMessageSimpleBinding
import com.garrenex.android.framework.common.base.BaseDialog

class SimpleMessageDialog(context: Context, builder: Builder) : BaseDialog(context) {
    /**
     * A property initializer runs before the init block, so the binding exists by the time init
     * fills it.
     */
    private val binding: DialogMessageSimpleBinding = DialogMessageSimpleBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        setCancelable(builder.cancelable)
        // One flag controls both the back key and touches outside the dialog.
        setCanceledOnTouchOutside(builder.cancelable)

        binding.textTitle.text = builder.title
        // An empty message hides the content view, and messageGravity is then never applied.
        if (builder.message.isEmpty()) {
            binding.textContent.visibility = View.GONE
        } else {
            binding.textContent.text = builder.message
            binding.textContent.gravity = builder.messageGravity
        }

        if (builder.mPositiveButtonText.isNullOrEmpty()) {
            binding.btOk.visibility = View.GONE
        } else {
            // The positive button is made visible explicitly, while the negative button keeps
            // whatever visibility the layout gives it.
            binding.btOk.visibility = View.VISIBLE
            binding.btOk.text = builder.mPositiveButtonText
            binding.btOk.setOnClickListener {
                // The dialog is dismissed before the listener runs, and both buttons pass which =
                // 0, so one listener cannot tell them apart by that argument.
                dismiss()
                builder.mPositiveButtonListener?.onClick(this, 0)
            }
        }
        if (builder.mNegativeButtonText.isNullOrEmpty()) {
            binding.btNo.visibility = View.GONE
        } else {
            binding.btNo.text = builder.mNegativeButtonText
            binding.btNo.setOnClickListener {
                dismiss()
                builder.mNegativeButtonListener?.onClick(this, 0)
            }
        }
    }

    /**
     * The properties can only be changed through the chained setters, which each return this
     * builder.
     */
    class Builder(private val context: Context) {
        var title: CharSequence = ""
            private set
        var message: CharSequence = ""
            private set

        var mPositiveButtonText: CharSequence? = null
            private set
        var mPositiveButtonListener: DialogInterface.OnClickListener? = null
            private set

        var mNegativeButtonText: CharSequence? = null
            private set
        var mNegativeButtonListener: DialogInterface.OnClickListener? = null
            private set

        var cancelable = true
            private set

        var messageGravity = Gravity.CENTER
            private set

        fun setTitle(text: CharSequence): Builder {
            title = text
            return this
        }

        /**
         * The gravity defaults to CENTER on every call, so calling setMessage again without a
         * gravity resets it.
         */
        fun setMessage(message: CharSequence, gravity: Int = Gravity.CENTER): Builder {
            this.message = message
            messageGravity = gravity
            return this
        }

        fun setPositiveButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            mPositiveButtonText = text
            // A null listener is allowed; the button still shows and still dismisses the dialog.
            mPositiveButtonListener = listener
            return this
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            mNegativeButtonText = text
            mNegativeButtonListener = listener
            return this
        }

        fun setCancelable(cancel: Boolean): Builder {
            cancelable = cancel
            return this
        }

        /**
         * Each call creates a new dialog, and dialogs built from the same builder share its
         * listener fields.
         */
        fun build(): SimpleMessageDialog {
            return SimpleMessageDialog(context, this)
        }
    }
}
