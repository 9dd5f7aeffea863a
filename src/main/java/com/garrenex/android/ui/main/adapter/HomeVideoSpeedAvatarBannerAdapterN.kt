/*
 * Supplies a ViewPager with a practically endless run of small avatar pages, each showing one
 * remote image picked from two fixed URL lists. getCount reports Integer.MAX_VALUE, and
 * instantiateItem folds any position back onto a list with a modulo, so the pager can keep paging
 * while only the fixed set of images repeats. Each page is inflated, has its image loaded, is
 * added to the container and is then returned as the page key. isViewFromObject and destroyItem
 * both rely on that key being the page's own root view. The only shared state is the two immutable
 * lists in the companion object, which every instance of the adapter reads.
 */
package com.garrenex.android.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.garrenex.android.R
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px

/**
 * Holds no per-instance state, so every instance shows the same sequence of avatars for the same
 * login state. Each page is rebuilt from scratch when the pager asks for it: the inflated view is
 * not cached or reused between positions.
 */
class HomeVideoSpeedAvatarBannerAdapterN : PagerAdapter() {
    /**
     * Matches a page view to its key by plain equality. This works only because instantiateItem
     * returns the inflated root view itself as the key. If instantiateItem ever returned anything
     * other than that view, the pager could no longer tell which child belongs to which position.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    /**
     * Builds one page for a position: it picks a list from the login state, maps the position onto
     * an index in that list, inflates the page layout, loads the image, adds the view to the
     * container and returns it. The gender flag is read again on every call rather than once. If
     * the login state changes while pages already exist, those pages keep their old avatars, and
     * only pages created afterwards use the other list.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Shows avatars of the opposite sex to the logged-in user
        val avatarList = if (LoginInfoManager.getInstance().isFemale) maleAvatar else femaleAvatar
        // Wraps the unbounded pager position onto the list. Each list has 100 entries, so position
        // 250 gives 250 % 100 = 50, the 51st URL, and positions 50, 150 and 250 all show the same
        // image. Pager positions are never negative, so the index always falls in 0 until size.
        // Both lists are non-empty constants, so the modulo never divides by zero.
        val avatar = avatarList[position % (avatarList.size)]
        // Passing the container as parent with attachToRoot set to false lets the layout's root
        // pick up layout params from the container without being attached yet. With true, inflate
        // would return the container instead of the inflated view. The key returned below and the
        // view later removed in destroyItem would then be the wrong object.
        val root = LayoutInflater.from(container.context).inflate(
            R.layout.layout_video_speed_avatar,
            container,
            false
        )
        // The layout must contain a view with id image_avatar that is an ImageView, because the
        // lookup is typed to ImageView and its result is used directly, with no null check.
        val imageView = root.findViewById<ImageView>(R.id.image_avatar)
        // Loads the chosen URL through loadPicUrl, with dp2px(24) as its second argument. The
        // image is fetched for every newly created page, including pages that repeat an earlier
        // URL after the modulo wraps.
        imageView.loadPicUrl(avatar, dp2px(24))
        // The pager only displays views that instantiateItem has added to the container itself.
        // Without this call the page would stay blank, although the key is still returned and
        // destroyItem would later try to remove a view that was never attached.
        container.addView(root)
        // The root view doubles as the page key. isViewFromObject compares against it, and
        // destroyItem casts it back to View.
        return root
    }

    /**
     * Undoes instantiateItem for a page that has left the pager's retained range.
     */
    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        // The cast holds because every key this adapter hands out is the View returned by
        // instantiateItem.
        container.removeView(objects as View)
    }

    /**
     * Reporting the largest Int makes the pager behave as if it never reaches an end when paging
     * forward. The modulo in instantiateItem keeps every one of these positions mapped onto a real
     * URL. Paging backward still stops at position 0, since no position below it exists.
     */
    override fun getCount(): Int {
        // Positions therefore run from 0 to Integer.MAX_VALUE - 1. That range is far larger than
        // either list, so in practice each URL repeats many times.
        return Integer.MAX_VALUE
    }

    /**
     * Both lists live in the companion object, so they are built once and read by every adapter
     * instance instead of being recreated per adapter.
     */
    companion object {
        /**
         * Avatar URLs shown when the logged-in user is not flagged as female. Order matters:
         * position p shows entry p % size, so reordering, adding or removing entries changes which
         * image appears at every pager position.
         */
        private val femaleAvatar = listOf(
            "https://res.avatar-cdn.example/prod/photo/img/63030041/1632457726523/28.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/63757706/1628435615040/307.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/99506954/1632536484193/920.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/99509058/1633014770030/585.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/99630085/1633191720351/301.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100215441/1628901425435/107.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100308677/1632397161037/402.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100348665/1632828933077/174.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100642850/1625578576930/795.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100643091/1630764920674/530.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100643490/1633492711812/526.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100645578/1633057970793/485.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/100852627/1632360863502/290.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/101143268/1631600619790/185.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/101240573/1631019390262/794.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/101241424/1631761496329/450.png",
            "https://res.avatar-cdn.example/prod/photo/img/101479341/1623240428943/304.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/101479388/1630379771655/751.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/101491647/1632100157289/462.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/101968177/1633589020496/239.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102056527/1629402063078/488.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102589250/1631800316639/119.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102636659/1629603417081/605.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102676738/1633519259607/147.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102678030/1632826928537/929.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/102788786/1633656284378/683.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103119955/1630155056611/495.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103121024/1633872510335/180.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103383220/1633581647408/225.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103468880/1633772333606/513.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103607987/1633235694132/449.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103699866/1629285014428/937.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/103705567/1632273645285/216.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/103707951/1629013573379/913.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103746633/1627970824486/400.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/103801096/1631021578825/701.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/103808003/1628615731878/114.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103829196/1633797917180/998.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103829829/1632109673926/377.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103853847/1632291937153/663.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103858967/1630119731150/760.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103889165/1628234645551/226.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/103964635/1631520504736/187.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104011731/1629446746053/166.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104035161/1628512492192/698.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104036819/1629889244133/404.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104042454/1628520507903/104.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/104044275/1633291557390/981.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104047513/1633849828240/624.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104056478/1631091191904/926.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104056506/1628578626946/488.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104089131/1628607575273/211.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104108418/1628659298589/981.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104153965/1633776400273/412.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104246394/1631766124078/394.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104275648/1631692432974/265.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104392611/1632979531810/89.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/104420620/1633147970142/243.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104483904/1633855469128/11.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104533011/1629967790105/147.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104704405/1629788770623/122.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104739659/1630888092751/110.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104748368/1632233349134/721.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104891213/1630403918830/73.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104895018/1633941078887/339.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104897816/1633757511246/30.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104904995/1633645896721/774.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104972467/1632895143617/930.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/104973666/1633661901531/613.png",
            "https://res.avatar-cdn.example/prod/photo/img/105019718/1631374808435/452.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/105051044/1633748385656/854.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/105055554/1633944097797/756.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/105063818/1630492332763/622.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/105326896/1631343338615/100.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/105746716/1632712999798/767.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/105777237/1633771874560/199.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/105832946/1633875411225/550.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/105892969/1633087439629/820.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/106005555/1633663708788/361.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106046310/1632530688868/982.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/106048237/1632473394183/325.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/106138360/1632729125971/87.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106172788/1632719417535/800.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106173120/1633251524039/488.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106173330/1633423114421/508.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106174756/1632743967970/517.png",
            "https://res.avatar-cdn.example/prod/photo/img/106177689/1633600237152/183.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106178535/1633406360452/732.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106216565/1632810874374/546.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106221768/1633219669842/516.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106256570/1632899022502/587.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106256897/1633092673323/790.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/106258473/1632901910296/557.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106287719/1632974620409/232.jpeg",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/Q0j4TwGTfTKebEEt6vIAoIjX0iagNJ5oT7fwNKUJvoM3feAGia2urrkOqSib3ibRXPL8FPskBgbuCWsg63bqGgJqWQ/132",
            "https://res.avatar-cdn.example/prod/photo/img/106324840/1633453464729/116.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106362753/1633167262220/375.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106502514/1633520029046/316.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/106561908/1633605311840/976.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/106595343/1633678992871/712.jpg"
        )

        /**
         * Avatar URLs shown when the logged-in user is flagged as female. This list has the same
         * length as femaleAvatar, so a given position maps to the same index in either list. Any
         * change to its size changes the wrap-around period for those users only.
         */
        private val maleAvatar = listOf(
            "https://res.avatar-cdn.example/prod/photo/img/212634004/1647226694388/586.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633984/1647226172828/294.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633945/1647225900788/108.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633825/1647224858024/155.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633779/1647224527967/898.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633778/1647224484830/910.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633704/1647226707208/209.png",
            "https://res.avatar-cdn.example/prod/photo/img/212633680/1647223694452/422.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633672/1647223792881/505.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633629/1647223440297/44.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633608/1647223170769/629.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633607/1647223206951/379.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633606/1647225916552/162.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633579/1647223156708/219.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633575/1647222886048/23.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633570/1647223026503/948.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633569/1647223151720/653.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633491/1647222246946/752.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633444/1647221528822/944.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633430/1647222304135/128.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633367/1647220719461/911.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633360/1647220813018/925.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633301/1647220048874/599.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633239/1647219549669/446.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633230/1647219224768/725.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633226/1647219294639/237.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633212/1647219675025/818.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633118/1647218390192/119.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212633077/1647223462802/80.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212633041/1647217221394/490.png",
            "https://res.avatar-cdn.example/prod/photo/img/212633018/1647217166230/384.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632976/1647216917498/111.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632949/1647217488397/713.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632947/1647216847767/64.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632939/1647216366865/267.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632935/1647221895083/520.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632818/1647215380562/765.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632801/1647219196249/928.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632746/1647215271421/795.png",
            "https://res.avatar-cdn.example/prod/photo/img/212632716/1647214560933/596.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632709/1647214453654/818.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632674/1647214102577/907.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632627/1647218256756/471.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632618/1647213497675/111.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632614/1647223212196/640.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632605/1647213664284/427.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632569/1647213107828/738.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632568/1647213236256/857.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632541/1647213816360/544.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632498/1647212688287/895.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632496/1647212870374/911.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632479/1647212439187/773.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632447/1647211819050/990.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632371/1647211286835/5.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632350/1647210951292/501.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632306/1647210455415/825.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632278/1647210111274/218.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632257/1647209815453/6.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632241/1647209833345/627.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632185/1647211480160/824.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632111/1647208302131/983.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632102/1647208186039/866.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632066/1647207445447/787.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632064/1647207296560/239.png",
            "https://res.avatar-cdn.example/prod/photo/img/212632015/1647206563449/547.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212632010/1647206572694/898.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212632005/1647206176573/698.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631996/1647207263382/927.png",
            "https://res.avatar-cdn.example/prod/photo/img/212631979/1647210514723/225.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631975/1647205828877/590.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631961/1647205704320/932.bmp",
            "https://res.avatar-cdn.example/prod/photo/img/212631926/1647205612033/635.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631922/1647204843143/971.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631887/1647204954396/676.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631867/1647203901942/930.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631849/1647203738432/599.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631829/1647202908065/528.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631764/1647201161022/249.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631728/1647200186914/415.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631727/1647199876032/619.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631702/1647200703550/867.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631699/1647202677701/883.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631697/1647199936352/885.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631696/1647199370547/85.png",
            "https://res.avatar-cdn.example/prod/photo/img/212631677/1647198616642/612.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631672/1647198823344/585.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631652/1647198333017/894.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631614/1647197335039/825.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631607/1647197864973/234.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631596/1647197737370/957.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631547/1647197010769/266.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631537/1647196566773/738.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631501/1647195609249/301.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631434/1647194549822/917.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631395/1647193854305/361.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631392/1647195092625/266.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631387/1647193876571/49.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631380/1647193901123/771.jpg",
            "https://res.avatar-cdn.example/prod/photo/img/212631374/1647198283695/133.jpeg",
            "https://res.avatar-cdn.example/prod/photo/img/212631349/1647193110925/269.jpg"
        )
    }
}
