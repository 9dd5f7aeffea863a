/*
 * Lets the user record a short voice greeting while reading a randomly chosen prompt line, play it
 * back, and upload it as their voice signature. A single mState value drives a four-state machine.
 * Button clicks call into AudioRecordManagerHelper according to mState. The helper's start and
 * stop callbacks call setUiStatus, which is the only route by which the state changes and the
 * layout is rearranged. Saving uploads the temp recording through PPImageUploader, sends the
 * returned URL and the recorded seconds to the user-update API, updates the cached login data and
 * closes the screen.
 */
package com.garrenex.android.ui.completeuserdata

import android.os.Bundle
import android.view.View
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityAudioRecordSignBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.UserEditDataRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.helper.AudioRecordManagerHelper

class AudioRecordSignActivity : BaseActivity<ActivityAudioRecordSignBinding>() {

    /**
     * Prompt lines split from annanceStr once in initView; being lateinit, it must not be read
     * before initView runs.
     */
    private lateinit var annanceList: List<String>

    /**
     * Newline-separated pool of prompt lines; it has no trailing newline, so splitting it yields
     * no empty entry.
     */
    private val annanceStr = "愿有岁月可回首，且以深情共白头\n" +
            "专一不是一辈子只喜欢一个人，而是喜欢一个人的时候一心一意\n" +
            "两个人之间最好的感觉就是，表面相互嫌弃，内心不离不弃\n" +
            "有些人将就了一辈子才明白，原来可以将就下去就已经是爱了\n" +
            "你喜欢的未必适合你，在你身边的永远才是最好的\n" +
            "从来没有一个人让你觉得完美，能让你愿意忍耐缺点的那个人，就是爱人\n" +
            "能打动人的从来不是花言巧语，而是恰到好处的温柔以及真挚的内心\n" +
            "不要用耳朵恋爱，真正对你好的全是细节\n" +
            "一直忘了告诉你，我有多幸运，遇见的是你\n" +
            "爱，不是寻找一个完美的人，而是学会用完美的眼光，欣赏那个不完美的人\n" +
            "愿得一人心，白首不相离\n" +
            "一花一世界，一叶一追寻，一曲一场叹，一生为一人\n" +
            "情不知所起，一往而情深，怎奈何，如花美眷，终不敌，似水流年\n" +
            "有些人，这一辈子都不会在一起，但是有一种感觉却可以藏在心里守一辈子\n" +
            "亲，下雨了，你有想我不？\n" +
            "人的一生会遇到两个人，一个惊艳了时光，一个温柔了岁月\n" +
            "唱一首自己喜欢的歌吧~\n" +
            "我希望有个人，会陪我从友情走向爱情，再从爱情走向亲情\n" +
            "我不要天上的星星，我要尘世的幸福\n" +
            "偶尔透过下雨的窗里面，想象吻着你的脸\n" +
            "没有谁的生活会一直完美，但无论什么时候，都要看向前方，满怀希望就会所向披靡\n" +
            "有人住高楼，有人在深沟，有人光万丈，有人一身锈，世人万千种，浮云莫去求，斯人若彩虹，遇上方知有\n" +
            "我们走在一起，如果突然下雨了，你是买一把伞和我一起顶，还是给我自己一个人顶\n" +
            "你不开心的时候，我陪你，你哭泣的时候，我陪你，你心情很不爽的时候，我陪你，你不想回家的时候，我陪你。无论怎样，我都陪你！\n" +
            "围城的故事，或许没有色彩，潜水的日子，也未必无奈。有种心思，需要浇灌，风吹日晒，洒满情怀，中年人生，一样精彩。\n" +
            "不知道你现在可在，见到你的身影，我的心跳就会加快，如果接受我的爱，我将永远把你宠爱\n" +
            "想拥着你，距离不允许；想陪着你，时间不允许；想听着你，工作不允许；想捧着你，身体不允许；唯有心底想念着你，衷心热爱着你！\n" +
            "也需要你不明白我的爱，你所有给我的关怀，都像花儿在我心头盛开\n" +
            "你的眼睛深邃似井，我不小心掉了进去，再也爬不上来\n" +
            "也许我不该，也许我太坏，我只想对着你，把多日来的相思，尽情诉说痛快！\n" +
            "君生我未生，我生君已老，恨不生同时，日日与君好\n" +
            "来去天地，浩然正气，堂堂正正做人，仁者无敌\n" +
            "我行过许多地方的桥，看过许多次数的云，喝过许多种类的酒，却只爱过一个正当最好年华的人\n" +
            "以为我会遇见一个一心爱我、不求回报、一直到老的人，只是忘记了，这也只是爱情神话里才有的唯美\n" +
            "红豆生南国，春来发几枝。愿君多采撷，此物最相思\n" +
            "有花堪折直须折，莫待无花空折枝\n" +
            "在天愿作比翼鸟，在地愿为连理枝\n" +
            "窈窕淑女，君子好逑\n" +
            "不要对我忽冷忽热的，我体质不好，容易感冒\n" +
            "不要向人打听我，我的好，只给过你，别人不知道\n" +
            "你是来和我告别的吗？那就隆重一点，等我眼里充满泪水\n" +
            "不张扬，不虚饰，随时保持退后的位置，心有所定，只是专注做事\n" +
            "有一些日子，的确很辛苦吧，但生活还是留了很多余地\n" +
            "希望你别像风，在我这里掀起了万般波澜，却又跟云去了远方\n" +
            "无论我们在哪里，正在做什么，只要有同样的追求，灵魂早晚都会相遇\n" +
            "暧昧：从字面上来看，一个假装有变，一个假装有未来\n" +
            "世界其实真的很大，没有刻意地见面，就真的没有见过了\n" +
            "我们重新认识一下吧，就止于你的名字，我尽量管住我的好奇和心\n" +
            "得到的时候在毁，失去的时候在悔，始于喜欢，终于太喜欢\n" +
            "什么时候最孤独，盛世烟花由你而放，他们都在看烟花，无人想起你\n" +
            "人分两类，是你和不是你；想念分两种，见你和想见你\n" +
            "我所认为最深沉的爱，莫过于分开以后，我将自己活成了你的样子\n" +
            "遇到喜欢的人，就像浩劫余生，漂流过沧海，终见陆地\n" +
            "思念有生命，因为它会长大；记忆无生命，因为它不会变老\n" +
            "喜欢一个人，就算他根本不做任何事，只要他出现在你面前，就取悦你千百遍\n" +
            "当你觉得不行的时候，你就去过马路，那样你就是一个行人了\n" +
            "人生是本书，读者都是懒惰的，烂不烂尾又有什么关系\n" +
            "比在寒冬想念春樱更虚妄的，是面对一个根本不可能再见的人抱有期待\n" +
            "女娲一边捏土一边笑，盘古问她怎么了，女娲回答：做人最重要的就是开心\n" +
            "能走到最后的，其实一开始就是同路人，相遇是有原因的，不是恩赐便是教训\n" +
            "我不能选择怎么生，怎么死，但我能决定怎么爱，怎么活\n" +
            "昨天在路上，看见一个很像你的人，好像是好像又不是，我回头看了很久\n" +
            "你是往日的遗书，是日落的余情未了，是路人脚下，不停生长的风\n" +
            "就往前走吧，去追逐原野的风，去揽住萤火的光\n" +
            "别人稍一注意你，你就敞开心扉，你觉得这是坦率，其实这是孤独\n" +
            "人生并非只有一处缤纷烂漫，那凋零的是花，不是春天\n" +
            "曾经的你，是最好的你，现在的我，是最好的我。可最好的我们之间，隔了整整一个青春\n" +
            "岁月悠长，山河无恙，但你我都不复当年模样\n" +
            "曾经沧海难为水，除却巫山不是云\n" +
            "玲珑骰子安红豆，入骨相思知不知\n" +
            "入我相思门，知我相思苦\n" +
            "只愿君心似我心，定不负相思意\n" +
            "世间安得双全法，不负如来不负卿\n" +
            "人生若只如初见，何事秋风悲画扇\n" +
            "两情若是久长时，又岂在朝朝暮\n" +
            "山无棱，江水为竭，冬雷震震，夏雨雪。天地合，才敢与君绝\n" +
            "平生不会相思，才会相思，便害相思\n" +
            "一日不见兮，思之如狂\n" +
            "问世间情为何物，直教人生死相许\n" +
            "似此星辰非昨夜，为谁风露立中宵\n" +
            "夜月一帘幽梦，春风十里柔情\n" +
            "落花人独立，微雨燕双飞\n" +
            "若是前生未有缘，待重结、来生愿\n" +
            "取次花丛懒回顾，半缘修道半缘君\n" +
            "为君持酒劝斜阳，且向花间留晚照\n" +
            "直道相思了无益，未妨惆怅是清狂\n" +
            "天涯地角有穷时，只是相思无尽处\n" +
            "泪眼问花花不语，乱红飞过秋千去\n" +
            "多情自古伤离别，更那堪，冷落清秋节\n" +
            "酒入愁肠，化作相思泪\n" +
            "盈盈一水间，脉脉不得语\n" +
            "心似双丝网，中有千千结\n" +
            "莫唱当年长恨歌，人间亦自有银河\n" +
            "相思只在，丁香枝上，豆蔻梢头\n" +
            "愿为西南风，长逝入君怀\n" +
            "欲把相思说似谁，浅情人不知\n" +
            "欲寄彩笺兼尺素，山长水阔知何处\n" +
            "天若有情天亦老，人间正道是沧桑"

    override fun initView(savedInstanceState: Bundle?) {
        binding.textTitle.text = "交友宣言"
        binding.imageBack.setOnClickListener {
            finish()
        }
        // Splitting happens once; every later pick works on this list.
        annanceList = annanceStr.split("\n")
        // shuffled returns a new list, so annanceList keeps its order and first() simply takes a
        // random line from a pool that is never empty.
        binding.announce.text = annanceList.shuffled().first()
        binding.changeText.setOnClickListener {
            // The pool is copied and the line currently shown is dropped, so a change click shows
            // a different line; remove drops only the first match, so a line listed twice could
            // come back.
            val list = annanceList.toMutableList()
            list.remove(binding.announce.text.toString())
            binding.announce.text = list.shuffled().first()
        }

        // The click's meaning depends on mState: idle starts recording, recording stops it,
        // playing stops playback and finished plays the take back. The click never sets mState
        // itself; the helper's callbacks below do that through setUiStatus.
        binding.recordBtn.setOnClickListener {
            when (mState) {
                IDLE_STATE -> {
                    mAudioRecordManagerHelper?.startRecord()
                }
                RECORDING_STATE -> {
                    mAudioRecordManagerHelper?.stopRecord()
                }
                PLAYING_STATE -> {
                    mAudioRecordManagerHelper?.stopPlayAudio()
                }
                RECORD_FINISH -> {
                    mAudioRecordManagerHelper?.playAudio()
                }
            }
        }

        // mState is still IDLE_STATE here, so this shows the idle layout before the helper exists;
        // clicks are only handled after initView returns, by which time the helper is set.
        setUiStatus(mState)

        // Retry stops any playback, clears the timer and switches the UI back to idle, which also
        // zeroes recordTime.
        binding.retryRecordBtn.setOnClickListener {
            if (mState == PLAYING_STATE) {
                mAudioRecordManagerHelper?.stopPlayAudio()
            }
            binding.timer.text = ""
            setUiStatus(IDLE_STATE)
        }

        // The save button is only visible in the finished and playing layouts.
        binding.saveRecordBtn.setOnClickListener {
            uploadAudioFile()
        }

        // The helper receives the activity's lifecycle as well as the activity; MAX_RECORD_TIME is
        // passed as its recording limit.
        mAudioRecordManagerHelper = AudioRecordManagerHelper(lifecycle, this)
        mAudioRecordManagerHelper?.setOnAudioRecordListener(MAX_RECORD_TIME,
            object : AudioRecordManagerHelper.OnAudioRecordListener {
                override fun onAudioRecordStart() {
                    binding.timer.text = "0s"
                    setUiStatus(RECORDING_STATE)
                }

                override fun onAudioRecordTime(time: Long) {
                    // time is divided by 1000 with integer division and shown with an s suffix, so
                    // 2999 becomes 2 and 3000 becomes 3; the same value is later sent as
                    // voiceSignatureTime.
                    recordTime = time/1000
                    binding.timer.text = "${recordTime}s"
                }

                override fun onAudioRecordStop() {
                    // Takes under 3 whole seconds are rejected: after the truncation above, a 2.9
                    // s take gives recordTime 2 and returns to idle with a toast, while a 3.0 s
                    // take moves to RECORD_FINISH.
                    if (recordTime < 3) {
                        PromptUtils.showToast("说话时间太短，请重录")
                        binding.timer.text = ""
                        setUiStatus(IDLE_STATE)
                    } else {
                        setUiStatus(RECORD_FINISH)
                    }
                }

                override fun onAudioRecordProgress(per: Float) {
                    // per is multiplied by 100 before it reaches the bar, so 0.25 is shown as 25.
                    binding.circularProgressBar.progress = per*100
                }

            })

        // Playback start and stop flip between PLAYING_STATE and RECORD_FINISH, so a stopped or
        // completed playback puts the play icon back on the button.
        mAudioRecordManagerHelper?.setOnAudioPlayListener(object : AudioRecordManagerHelper.OnAudioPlayLister{
            override fun onAudioPlayStart() {
                setUiStatus(PLAYING_STATE)
            }

            override fun onAudioPlayStop() {
                if (mState == PLAYING_STATE) {
                    setUiStatus(RECORD_FINISH)
                }
            }

        })
    }

    /**
     * Created in initView and null until then, hence the safe calls throughout.
     */
    private var mAudioRecordManagerHelper: AudioRecordManagerHelper? = null
    @JvmField
    var recordTime:Long = 0

    /**
     * Current step of the flow; it is written only by the set...UI methods.
     */
    private var mState = IDLE_STATE

    override fun onDestroy() {
        // Dismisses the upload dialog by the same tag used when it was shown, so the dialog does
        // not outlive the activity if the screen closes mid-upload.
        PromptUtils.dismissProgressDialog("AudioRecordSignActivity")
        super.onDestroy()
    }

    /**
     * Single entry point for state changes; a value matching none of the four codes leaves both
     * the UI and mState unchanged.
     */
    fun setUiStatus(state: Int) {
        when (state) {
            IDLE_STATE -> setStartRecordUI()
            RECORDING_STATE -> setRecordingUI()
            PLAYING_STATE -> setPlayingUI()
            RECORD_FINISH -> setRecordFinishUI()
        }
    }

    /**
     * The idle layout hides retry, save and the progress ring, stops the dots animation, and
     * resets both recordTime and the progress so the next take starts from zero.
     */
    private fun setStartRecordUI() {
        mState = IDLE_STATE
        binding.retryRecordBtnLayout.visibility = View.GONE
        binding.saveRecordBtnLayout.visibility = View.GONE
        binding.circularProgressBar.visibility = View.GONE
        binding.recordBtn.visibility = View.VISIBLE
        binding.recordBtn.setImageResource(R.drawable.mic_icon)
        binding.recordBtn
            .shapeDrawableBuilder
            .setSolidColor(getColor(R.color.color_FF3E7B))
            .setSolidPressedColor(getColor(R.color.color_FF3E7B_50))
            .intoBackground()
        binding.recordStatus.text = "点击开始录制"
        binding.typerAnim.clearAnim()
        binding.typerAnim.visibility = View.GONE
        binding.operStatusLayout.visibility = View.INVISIBLE
        recordTime = 0
        binding.circularProgressBar.progress = 0f
    }

    private fun setRecordingUI() {
        mState = RECORDING_STATE
        binding.retryRecordBtnLayout.visibility = View.GONE
        binding.saveRecordBtnLayout.visibility = View.GONE
        binding.circularProgressBar.visibility = View.VISIBLE
        binding.recordBtn.visibility = View.VISIBLE
        binding.recordBtn.setImageResource(R.drawable.audio_record_stop_icon)
        binding.recordBtn
            .shapeDrawableBuilder
            .setSolidColor(getColor(R.color.white))
            .setSolidPressedColor(getColor(R.color.white))
            .intoBackground()
        binding.recordStatus.text = "点击完成录制"
        binding.operStatus.text = "录音中"
        binding.typerAnim.visibility = View.VISIBLE
        // Restarting the same text from onAnimationEnd keeps the dots animation looping until the
        // idle or finished layout calls clearAnim.
        binding.typerAnim.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(hTextView: HTextView?) {
                hTextView?.animateText("...")
            }

        })
        binding.typerAnim.animateText("...")
        binding.operStatusLayout.visibility = View.VISIBLE
    }

    /**
     * The finished layout shows retry and save and turns the record button into a play button; the
     * dots loop is stopped.
     */
    private fun setRecordFinishUI() {
        mState = RECORD_FINISH
        binding.retryRecordBtnLayout.visibility = View.VISIBLE
        binding.saveRecordBtnLayout.visibility = View.VISIBLE
        binding.circularProgressBar.visibility = View.GONE
        binding.recordBtn.visibility = View.VISIBLE
        binding.recordBtn.setImageResource(R.drawable.audio_play_icon)
        binding.recordBtn
            .shapeDrawableBuilder
            .setSolidColor(getColor(R.color.color_FF3E7B))
            .setSolidPressedColor(getColor(R.color.color_FF3E7B_50))
            .intoBackground()
        binding.recordStatus.text = "点击播放"
        binding.operStatus.text = "录音完成"
        binding.typerAnim.clearAnim()
        binding.typerAnim.visibility = View.GONE
        binding.operStatusLayout.visibility = View.VISIBLE

    }

    /**
     * The playing layout matches the finished one for retry and save but restarts the looping
     * dots; clearAnim runs before the new listener and text are set.
     */
    private fun setPlayingUI() {
        mState = PLAYING_STATE
        binding.retryRecordBtnLayout.visibility = View.VISIBLE
        binding.saveRecordBtnLayout.visibility = View.VISIBLE
        binding.circularProgressBar.visibility = View.GONE
        binding.recordBtn.visibility = View.VISIBLE
        binding.recordBtn.setImageResource(R.drawable.audio_play_pause_icon)
        binding.recordBtn
            .shapeDrawableBuilder
            .setSolidColor(getColor(R.color.color_FF3E7B))
            .setSolidPressedColor(getColor(R.color.color_FF3E7B_50))
            .intoBackground()
        binding.recordStatus.text = "点击暂停"
        binding.operStatus.text = "播放中"
        binding.typerAnim.visibility = View.VISIBLE
        binding.typerAnim.clearAnim()
        binding.typerAnim.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(hTextView: HTextView?) {
                hTextView?.animateText("...")
            }
        })
        binding.typerAnim.animateText("...")
        binding.operStatusLayout.visibility = View.VISIBLE
    }

    private fun uploadAudioFile() {
        // The upload call below applies !! to this path, so the helper must hold a temp recording
        // path when save is pressed.
        val mTempAudioPath = mAudioRecordManagerHelper?.mTempAudioPath

        // The tag identifies this dialog, so each upload outcome and onDestroy all dismiss the
        // same one.
        PromptUtils.showProgressDialog(this,"正在上传...","AudioRecordSignActivity")
        PPImageUploader.getInstance()
            .uploadFile(
                0,
                mTempAudioPath?.path!!,
                "audio",
                "greet",
                object : UploadCallback {
                    override fun onUploadSuccess(
                        position: Int,
                        url: String?,
                        suffix: String
                    ) {
                        PromptUtils.dismissProgressDialog("AudioRecordSignActivity")
                        // A null url only dismisses the dialog, with no message and no server
                        // update; a non-null url is passed to modifyUserData, which runs after the
                        // dialog is already gone.
                        url?.run { modifyUserData(this) }
                    }

                    override fun onUploadFail(errorMsg: String) {
                        PromptUtils.showToast("语音上传失败")
                        PromptUtils.dismissProgressDialog("AudioRecordSignActivity")
                    }
                })
    }

    private fun modifyUserData(voiceSignature: String) {

        // An empty URL is treated as a failed upload and nothing is sent to the server.
        if (voiceSignature.isEmpty()) {
            PromptUtils.showToast("语音上传失败")
            return
        }

        val data = UserEditDataRequestData()
        data.voiceSignature = voiceSignature
        // recordTime is still in seconds here, the same number the timer showed.
        data.voiceSignatureTime = recordTime
        RetrofitService.mainApiService.userDataUpdate(data)
            .enqueue(this, object : RequestCallback<BaseResult?> {
                // On success the cached current-user object is changed in place with the new URL
                // and duration, and no new LiveData value is posted. The UI then returns to idle
                // and the screen closes.
                override fun onRequestSuccess(result: BaseResult?) {
                    PromptUtils.showToast("已成功上传语音签名")
                    LoginInfoManager.instance.currentInfoLiveData.getValue()?.voiceSignature=voiceSignature
                    LoginInfoManager.instance.currentInfoLiveData.getValue()?.voiceSignatureTime=recordTime
                    setUiStatus(IDLE_STATE)
                    LogUtils.i("xxccbb","audioUrl = ${voiceSignature}")
                    finish()
                }

                // On failure mState is left as it was, so the take can be saved again; a toast
                // appears only when the server supplied a message.
                override fun onRequestFailure(result: BaseResult?) {
                    result?.message?.run {
                        PromptUtils.showToast(this)
                    }
                }
            })
    }

    /**
     * The state codes are only compared for equality, so their particular values have no meaning
     * of their own.
     */
    companion object {
        const val IDLE_STATE = 0x100
        const val RECORDING_STATE = 0x101
        const val PLAYING_STATE = 0x102
        const val RECORD_FINISH = 0x104

        /**
         * 31 × 1000 = 31000 milliseconds, passed to the helper in initView as the recording limit.
         */
        const val MAX_RECORD_TIME = 31*1000L
    }
}
