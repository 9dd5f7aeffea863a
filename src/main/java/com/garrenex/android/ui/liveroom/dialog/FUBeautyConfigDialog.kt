/*
 * Shows the FaceUnity beauty effect panel as a bottom sheet and saves its settings when it closes.
 * The panel is bound to the data factory held by the FUBeautyConfigManager singleton, so edits act
 * on that shared state directly. onDestroyView then writes the manager's disk beauty data, its
 * current config and the built filter list to file.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.faceunity.nama.data.FaceUnityDataFactory
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils
import com.faceunity.nama.repo.FaceBeautySource
import com.faceunity.nama.utils.FUBeautyConfigManager
import com.garrenex.android.R
import com.garrenex.android.databinding.FaceunityBeautyConfigDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment

class FUBeautyConfigDialog : BaseDialogFragment() {

    private var binding: FaceunityBeautyConfigDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FaceunityBeautyConfigDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews()
    {
        val faceUnityDataFactory: FaceUnityDataFactory =
            FUBeautyConfigManager.getInstance().getFaceUnityDataFactory()
        binding?.effectControlView?.bindDataFactory(faceUnityDataFactory)
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    /**
     * Saving runs on every view teardown, so the settings persist however the dialog is closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        FUDiskFaceBeautyUtils.saveFaceBeautyData2File(
            FUBeautyConfigManager.getInstance()
                .fUDiskFaceBeautyData, FUBeautyConfigManager.getInstance().currentBeautyConfig,
            FaceBeautySource.buildFilters()
        )
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            // A dim of zero leaves the screen behind undarkened while effects are adjusted. The
            // ColorDrawable of 0 is transparent.
            setDimAmount(0.0f)
            setBackgroundDrawable(ColorDrawable(0x0000000))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
