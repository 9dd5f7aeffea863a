/*
 * Shows a web page in a dialog anchored to the bottom of the screen. show stores the URL, title,
 * height and gradient colors. Once the view exists, initViews sizes and paints the background,
 * then embeds a WebContainerFragment as a child. The window is styled again on every resume, and
 * the binding is valid only between onCreateView and onDestroyView.
 */
package com.garrenex.android.ui.web.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.garrenex.android.R
import com.garrenex.android.databinding.WebDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.web.fragment.WebContainerFragment

class WebDialog : BaseDialogFragment() {

    private var url: String? = null

    private var title: String? = null

    private var startColor: String? = null

    private var endColor: String? = null

    private var height: Int? = null

    private var binding: WebDialogBinding? = null

    private var fragment: WebContainerFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun show(
        url: String?,
        title: String?,
        height: Int,
        startColor: String,
        endColor: String,
        manager: FragmentManager,
        tag: String?
    ) {
        // The fields are assigned after show, which works because show only commits a fragment
        // transaction that runs later, so onViewCreated still sees the new values.
        super.show(manager, tag)
        this.url = url
        this.title = title
        this.startColor = startColor
        this.endColor = endColor
        this.height = height
    }

    private fun initViews() {
        // Height is given in dp and converted with dp2px. If show was never called it stays null,
        // and the inflated height is kept.
        height?.let {
            val bgLp = binding?.bg?.layoutParams
            bgLp?.height = it.dp2px()
            binding?.bg?.layoutParams = bgLp
        }

        // A gradient is drawn only when both colors are present. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!startColor.isNullOrEmpty() && !endColor.isNullOrEmpty()) {
            binding?.bg?.shapeDrawableBuilder
                ?.setSolidGradientColors(Color.parseColor(startColor), Color.parseColor(endColor))
                ?.intoBackground()
        }
        this.fragment = WebContainerFragment.newInstance(url, title)
        // Allowing state loss keeps this child commit from throwing when the host's state has
        // already been saved.
        childFragmentManager.beginTransaction().replace(R.id.webContainer, fragment!!)
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are set here because the dialog window exists by resume time: bottom
        // gravity, full width, content height and half dim.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.also {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationDialog)
            it.setDimAmount(0.5f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
