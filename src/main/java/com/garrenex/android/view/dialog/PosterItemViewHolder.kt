/*
 * Holds a poster item's binding for a banner that pages over String items.
 */
package com.garrenex.android.view.dialog

import com.garrenex.android.databinding.LayoutSharePosterItemBinding
import com.zhpan.bannerview.BaseViewHolder

class PosterItemViewHolder(val viewBinding: LayoutSharePosterItemBinding) :
    BaseViewHolder<String>(viewBinding.root)
