/*
 * Shows a bottom dialog where the host picks up to three online hosts for a mic connection or a PK
 * session. PKSelectActorViewModel holds the online list, the picked hosts and their id list, the
 * chosen PK minutes and the submit result; the fragment forwards clicks to it and renders its
 * LiveData. A tap on an online row calls select or removeSelect, the ViewModel republishes
 * selectActors, and each new online list re-marks rows by looking up selectList ids. A non-null
 * submit result binds its id to LiveStreamConnMicManager, opens PKWaitingDialog and closes this
 * dialog; a live-off notification also closes it.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.databinding.PkSelectActorDialogBinding
import com.garrenex.android.framework.bean.OnlineActor
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager
import com.garrenex.android.ui.liveroom.adapter.ActorOnlineListAdapter
import com.garrenex.android.ui.liveroom.adapter.PKSelectActorListAdapter
import com.garrenex.android.ui.liveroom.vm.PKSelectActorViewModel
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.view.pop.OnTimeCountSelectListener
import com.garrenex.android.view.pop.PKTimeSelectPop
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * liveConnType is passed to doSubmit unchanged; only "CONNECT" and "PK" change the title, button
 * text and time picker, and any other value keeps the layout's defaults.
 */
class PKSelectActorDialog(val  liveConnType:String= "CONNECT"): BaseDialogFragment(), OnDataChangeObserver,
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every view access goes through safe
     * calls.
     */
    private var binding: PkSelectActorDialogBinding? = null

    private var onlineAdapter: ActorOnlineListAdapter? = null
    private var selectAdapter: PKSelectActorListAdapter? = null
    private val viewMode: PKSelectActorViewModel by viewModels()
    /**
     * The cap is enforced only in the online-row click handler and in the counter text.
     */
    private val MAX_SELECT =3

    // Reloads the full online list once the search box is cleared
    private val codeTextChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // The text is trimmed first, so a box holding only spaces also reloads the list.
        override fun afterTextChanged(p0: Editable?) {
            if (binding?.searchEdit?.text.toString().trim().isNullOrEmpty()) {
                viewMode.getOnlineActors_2()
            }
        }

    }

    /**
     * Built on first tap of the time label, on the main thread only; the picked minutes go into
     * selectTime as an Int, and the selectTime observer writes the label.
     */
    private val mPop by lazy(LazyThreadSafetyMode.NONE){
        PKTimeSelectPop(requireContext()).apply {
            this.onTimeCountSelectListener = (object :OnTimeCountSelectListener{

                override fun onTimeSelect(time: Long) {
                    viewMode.selectTime.value=time.toInt()
                }
            })
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= PkSelectActorDialogBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // initViews registers the observers and asks for the first page, but LiveData only
            // delivers once the fragment is started, so the adapters from initRecycleView exist
            // before any data arrives.
            initViews()
            initRecycleView()
            updateLiveConnStyle()
    }

    private fun updateLiveConnStyle() {
        if (liveConnType=="CONNECT"){
            binding?.title?.text="选择主播进行连麦"
            binding?.doPk?.text="开始连麦"
            binding?.pkTime?.visibility= View.GONE
        }else if (liveConnType=="PK"){
            binding?.title?.text="选择主播进行PK"
            binding?.doPk?.text="开始PK"
            binding?.pkTime?.visibility= View.VISIBLE

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes HCMutiPageHelperUtil treat the next result as a first page.
        viewMode.currPage = 1
        loadData()
    }

    override fun onLoadMore() {
    }

    private fun initRecycleView() {
        onlineAdapter = ActorOnlineListAdapter()
        selectAdapter = PKSelectActorListAdapter()
        binding?.mSmartAnchor?.setOnRefreshListener(this)
        val layoutManager=LinearLayoutManager(requireContext())
        // Picked hosts show as a horizontal strip above the vertical online list.
        layoutManager.orientation=RecyclerView.HORIZONTAL
        binding?.selectedActorList?.layoutManager=layoutManager
        binding?.onlineActorList?.layoutManager= LinearLayoutManager(requireContext())
        binding?.onlineActorList?.adapter = onlineAdapter
        binding?.selectedActorList?.adapter=selectAdapter
        selectAdapter?.addChildClickViewIds(R.id.remove)
        // The remove button on a picked host drops it through the ViewModel, and the selectActors
        // observer then redraws the strip.
        selectAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val actor = selectAdapter?.data!![position]
            viewMode.removeSelect(actor)
        }
        onlineAdapter?.addChildClickViewIds(R.id.select)
        // Tapping toggles the row: with three already picked, an unpicked fourth only shows the
        // limit toast, while a picked row is always removed whatever the count.
        onlineAdapter?.setOnItemChildClickListener{adapter, view, position ->
            val actor = onlineAdapter?.data!![position]
            if (!actor.select){
                // Elvis binds tighter than comparison, so this reads (size ?: 0) < MAX_SELECT; a
                // null list counts as zero picks.
                if(viewMode.selectActors.value?.size?:0<MAX_SELECT){
                    viewMode.select(actor)
                }else{
                    PromptUtils.showToast("最多只能选择${MAX_SELECT}位")
                }
            }else{
                viewMode.removeSelect(actor)
            }
        }
    }

    private fun initViews() {
        binding?.selectInfo?.text="已选择 0 位，还能最多选择 $MAX_SELECT 位"
        // Paired with removeObserver in onDestroyView, so the dialog is notified of live-off only
        // while its view exists.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF,this)
        binding?.searchEdit?.addTextChangedListener(codeTextChangeListener)
        binding?.searchBtn?.setOnDebouncingClickListener {
            val query = binding?.searchEdit?.text?.toString()?.trim()
            if(!query.isNullOrEmpty()){
                viewMode.searchActor(query)
            }else{
                PromptUtils.showToast("请输入主播ID或房间ID")
            }
        }
        binding?.doPk?.setOnDebouncingClickListener {
            viewMode.doSubmit(liveConnType)
        }
        binding?.pkTime?.setOnDebouncingClickListener {
            mPop.show(it,3)
        }

        viewMode.onlineActors.observe(this,{
                actors->
            actors.forEach {
                it.select=viewMode.selectList.contains(it.id)
            }
            setData(actors)
        })
        viewMode.selectActors.observe(this,{
            selectAdapter?.setList(it)
            // An empty pick list also clears the id list, so no online row stays ticked.
            if (it.size==0){
                viewMode.selectList.clear()
            }
            // With one host picked, this reads "已选择 1 位，还能最多选择 2 位".
            binding?.selectInfo?.text="已选择 ${it.size} 位，还能最多选择 ${MAX_SELECT-it.size} 位"
        })
        viewMode.selectTime.observe(this, Observer {
             binding?.pkTime?.text="$it 分钟"
        })
        viewMode.pkSubmitRet.observe(this, Observer {
            if (it!=null) {
                //选择完成
                LiveStreamConnMicManager.getInstance().bindLiveId(it.id)
                val pkWaitingDialog = PKWaitingDialog(it)
                pkWaitingDialog.show(parentFragmentManager, "PKWaitingDialog")
                // State-loss dismissal lets the dialog close even if the result arrives after
                // state was saved.
                dismissAllowingStateLoss()
            }
        })
        loadData()
    }

    private fun setData(actors: List<OnlineActor>) {
        // Every emission stops the pull spinner, whether it came from a refresh, a search or a
        // cleared search box.
        binding?.mSmartAnchor?.finishRefresh()
        HCMutiPageHelperUtil.setDataForUserList(
            actors,
            onlineAdapter,
            viewMode.currPage
        )

    }

    private fun loadData() {
        viewMode.getOnlineActors_2()
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are set here because the dialog window exists by resume: bottom
        // gravity, full width, transparent background and half dim.
        setWindowAttr()
    }
    /**
     * Only ISSUE_LIVE_OFF is handled; any other key is ignored.
     */
    override fun onDataChanged(key: IssueKey, t: Any?) {
        when(key){
            IssueKey.ISSUE_LIVE_OFF->{
                dismissAllowingStateLoss()
            }
            else->{

            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer before dropping binding stops a late live-off notice from reaching
        // a destroyed view.
        DataChangeNotification.getInstance().removeObserver(this)
        binding=null
    }

    private fun setWindowAttr() {

        val window = dialog?.window
        if (window!=null){
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
