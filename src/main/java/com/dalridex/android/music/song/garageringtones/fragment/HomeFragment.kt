/*
 * Builds the home screen: a horizontal category strip above a ViewPager2 of ringtone pages, kept
 * in step so that tapping a category or swiping a page updates the other. onViewCreated first
 * fills the category strip, then loads the full ringtone list on an IO coroutine. That list comes
 * either from Common.getSongListFromRaw, which is then cached as JSON in shared preferences, or
 * from that cached JSON. Back on the main thread, each page's list is made by matching the full
 * list against a CONST name table, and then the pager adapter and page callback are set up.
 * Tapping a ringtone opens MediaPlayerActivity, sometimes after an interstitial ad chosen by a
 * remote setting.
 */
package com.dalridex.android.music.song.garageringtones.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.activity.ActivityHome
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.adapter.CategoryAdapter
import com.dalridex.android.music.song.garageringtones.adapter.ViewpagerAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.ads.AdsManager.gone
import com.dalridex.android.music.song.garageringtones.ads.AdsManager.visible
import com.dalridex.android.music.song.garageringtones.databinding.FragmentHomeBinding
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.Category
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.CONST
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.SharedPreferencesManager
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps one list per pager page. initListRingtone fills them once, and these same list objects are
 * passed to ViewpagerAdapter.
 */
class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Copied from the KEY argument in onViewCreated. It stays false when the fragment has no
     * arguments.
     */
    private var isAudio = false
    var viewpagerAdapter: ViewpagerAdapter? = null
    /**
     * newInstance writes the flag under this key and onViewCreated reads it back, so both must use
     * the same key.
     */
    private val KEY = "IS_AUDIO"
    /**
     * Set in onAttach and never cleared in this class, so the null checks against it only matter
     * before the fragment is first attached.
     */
    private var mContext: Context? = null
    var listCategory = ArrayList<Category>()
    /**
     * The full ringtone list, loaded from raw resources or from the cached JSON. It is also
     * published to ActivityHome and returned by getArrayList as its fallback.
     */
    private var offlineArrayList: ArrayList<MediaClass> = ArrayList()
    /**
     * The source that every category filter in getArrayList searches. While it is empty,
     * getArrayList returns offlineArrayList instead of filtering.
     */
    var listRingtoneAll = ArrayList<MediaClass>()
    var listRingtoneTrending = ArrayList<MediaClass>()
    var listRingtoneChristmas = ArrayList<MediaClass>()
    var listRingtoneEdm = ArrayList<MediaClass>()
    var listRingtoneRingtone = ArrayList<MediaClass>()
    var listRingtoneSummer = ArrayList<MediaClass>()
    var listRingtoneTropical = ArrayList<MediaClass>()
    var listRingtoneBaby = ArrayList<MediaClass>()
    var listRingtoneAnimal = ArrayList<MediaClass>()

    /**
     * Stores the context before onViewCreated runs, so initViewCategory and the loading coroutine
     * can see a non-null mContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        @JvmStatic
        fun newInstance(isMyAudio: Boolean): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY, isMyAudio)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without a parent; the view is attached to the container when the
        // framework adds the returned root.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when the fragment is not attached to a context and activity.
        if (context == null || activity == null) return
        arguments?.let {
            isAudio = it.getBoolean(KEY)
        }
        // initViewCategory replaces listCategory and creates categoryAdapter. initListRingtone
        // reads both of them once its coroutine reaches the main thread.
        initViewCategory()
        initListRingtone()
    }

    private fun initListRingtone() {
        try {
            // The progress bar stays visible until the main-thread block hides it after all page
            // lists are built.
            binding.progressBar.visible()
            // This scope is not tied to the fragment lifecycle, so the block can still run after
            // the view is gone. The isAdded and view check below guards the pager setup.
            CoroutineScope(Dispatchers.IO).launch {
                mContext?.let {
                    // A null result means nothing is cached yet under LIST_AUDIO.
                    val stringAudio = SharedPreferencesManager.getString(mContext, SharedPreferencesManager.LIST_AUDIO, null)
                    if (stringAudio == null) {
                        // First run: the raw song list is read, copied into listRingtoneAll and
                        // saved as JSON, so later runs take the else branch.
                        offlineArrayList.addAll(Common.getSongListFromRaw(mContext!!))
                        listRingtoneAll.addAll(offlineArrayList)
                        val offlineList = Gson().toJson(offlineArrayList)
                        SharedPreferencesManager.setString(mContext, SharedPreferencesManager.LIST_AUDIO, offlineList)
                    } else {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<MediaClass>, so Gson builds MediaClass elements rather than plain
                        // maps.
                        val type = object : TypeToken<List<MediaClass>>() {}.type
                        // The field is replaced with a new list object rather than appended to.
                        // Gson produces an ArrayList for a List type, which matches this field's
                        // type.
                        offlineArrayList = Gson().fromJson(stringAudio, type)
                        listRingtoneAll.addAll(offlineArrayList)
                    }
                    // Shares the loaded list with ActivityHome through its static field.
                    ActivityHome.offlineArrayList = offlineArrayList
                }
                // Everything in this block, including the database reads and the filtering, runs
                // on the main thread because it touches views and adapters.
                withContext(Dispatchers.Main) {
                    // When getAll(2) returns no rows, getArrayList(2) falls through to its else
                    // branch. That branch picks random entries and also passes offlineArrayList to
                    // insertList. Otherwise the stored rows are used as they are.
                    if (MediaDatabase.getInstance(mContext).mediaClassDao()
                            .getAll(2).size == 0
                    ) {
                        listRingtoneTrending.addAll(getArrayList(2))
                    } else {
                        listRingtoneTrending.addAll(
                            MediaDatabase.getInstance(
                                mContext
                            ).mediaClassDao()
                                .getAll(2)
                        )
                    }
                    // Each number chooses a CONST name table inside getArrayList; for example, 5
                    // chooses rawNameChristmas and 11 chooses rawNameAnimal.
                    listRingtoneChristmas.addAll(getArrayList(5))
                    listRingtoneEdm.addAll(getArrayList(6))
                    listRingtoneRingtone.addAll(getArrayList(7))
                    listRingtoneSummer.addAll(getArrayList(8))
                    listRingtoneTropical.addAll(getArrayList(9))
                    listRingtoneBaby.addAll(getArrayList(10))
                    listRingtoneAnimal.addAll(getArrayList(11))
                    binding.progressBar.gone()
                    // The pager is only built while the fragment is still added, not being
                    // removed, and has a view, because the coroutine may finish after the user has
                    // left the screen.
                    if (isAdded && !isDetached && !isRemoving && view != null) {
                        // The trailing lambda runs when a ringtone is tapped. It receives the
                        // tapped position, the page's menu name and that page's list, and it does
                        // nothing unless AdsManager.isClick is true.
                        viewpagerAdapter = ViewpagerAdapter(
                            requireActivity(),
                            listCategory,
                            listRingtoneAll,
                            listRingtoneTrending,
                            listRingtoneChristmas,
                            listRingtoneEdm,
                            listRingtoneRingtone,
                            listRingtoneSummer,
                            listRingtoneTropical,
                            listRingtoneBaby,
                            listRingtoneAnimal,
                            this@HomeFragment,
                        ) { pos: Int, menuName: String, list: ArrayList<MediaClass> ->
                            if (AdsManager.isClick) {
                                // Mode "1" shows an interstitial before every open. Mode "2" shows
                                // one on every second tap and mode "3" on every third tap. Any
                                // other value opens the player directly.
                                when (RemoteConfig.INTER_SELECT_1707) {
                                    "1" -> {
                                        AdsManager.loadAndShowInter(
                                            requireActivity(), AdsManager.INTER_SELECT
                                        ) {
                                            // Starts the player once the ad step finishes, passing
                                            // the menu name, the tapped position and the whole
                                            // list. The list goes in as a Serializable ArrayList,
                                            // so its elements must also be serializable.
                                            startActivityForResult(
                                                Intent(
                                                    requireContext(), MediaPlayerActivity::class.java
                                                )
                                                    .putExtra("ACTIVITY_NAME", menuName)
                                                    .putExtra("POSITION", pos)
                                                    .putExtra(
                                                        "LIST_RING_TONE",
                                                        list,
                                                    ), AdsManager.RELOAD_ADS
                                            )
                                        }
                                    }

                                    "2" -> {
                                        // The counter is held in AdsManager rather than in this
                                        // fragment, so taps elsewhere that use it also advance it.
                                        AdsManager.countInterSelect = AdsManager.countInterSelect + 1
                                        // Example: a counter of 4 becomes 5, which is odd, so the
                                        // player opens directly. The next tap makes it 6, which is
                                        // even, so the ad is shown first.
                                        if (AdsManager.countInterSelect % 2 == 0) {
                                            AdsManager.loadAndShowInter(
                                                requireActivity(),
                                                AdsManager.INTER_SELECT,
                                            ) {
                                                startActivityForResult(
                                                    Intent(
                                                        requireContext(),
                                                        MediaPlayerActivity::class.java,
                                                    )
                                                        .putExtra(
                                                            "ACTIVITY_NAME", menuName
                                                        )
                                                        .putExtra("POSITION", pos)
                                                        .putExtra(
                                                            "LIST_RING_TONE",
                                                            list,
                                                        ),
                                                    AdsManager.RELOAD_ADS,
                                                )
                                            }
                                        } else startActivityForResult(
                                            Intent(
                                                requireContext(), MediaPlayerActivity::class.java
                                            )
                                                .putExtra("ACTIVITY_NAME", menuName)
                                                .putExtra("POSITION", pos)
                                                .putExtra(
                                                    "LIST_RING_TONE",
                                                    list,
                                                ), AdsManager.RELOAD_ADS
                                        )
                                    }

                                    "3" -> {
                                        // Uses the same shared counter as mode "2", incremented
                                        // before the check.
                                        AdsManager.countInterSelect = AdsManager.countInterSelect + 1
                                        // Example: the counter goes from 1 to 2 with no ad; the
                                        // next tap makes it 3, which is divisible by 3, so the ad
                                        // is shown first.
                                        if (AdsManager.countInterSelect % 3 == 0) {
                                            AdsManager.loadAndShowInter(
                                                requireActivity(),
                                                AdsManager.INTER_SELECT,
                                            ) {
                                                startActivityForResult(
                                                    Intent(
                                                        requireContext(),
                                                        MediaPlayerActivity::class.java,
                                                    )
                                                        .putExtra(
                                                            "ACTIVITY_NAME", menuName
                                                        )
                                                        .putExtra("POSITION", pos)
                                                        .putExtra(
                                                            "LIST_RING_TONE",
                                                            list,
                                                        ),
                                                    AdsManager.RELOAD_ADS,
                                                )
                                            }
                                        } else startActivityForResult(
                                            Intent(
                                                requireContext(), MediaPlayerActivity::class.java
                                            )
                                                .putExtra("ACTIVITY_NAME", menuName)
                                                .putExtra("POSITION", pos)
                                                .putExtra(
                                                    "LIST_RING_TONE",
                                                    list,
                                                ), AdsManager.RELOAD_ADS
                                        )
                                    }

                                    else -> startActivityForResult(
                                        Intent(
                                            requireContext(), MediaPlayerActivity::class.java
                                        )
                                            .putExtra("ACTIVITY_NAME", menuName)
                                            .putExtra("POSITION", pos)
                                            .putExtra(
                                                "LIST_RING_TONE",
                                                list,
                                            ), AdsManager.RELOAD_ADS
                                    )
                                }
                            }
                        }
                        // The adapter is attached only after every page list has been filled.
                        binding.vpRingtone.adapter = viewpagerAdapter

                        // Keeps the category strip in step with swipes: both adapters get the new
                        // position and the strip scrolls so the matching category is on screen.
                        binding.vpRingtone.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                if (mContext != null) {
                                    viewpagerAdapter?.updatePosition(position)
                                    categoryAdapter?.updatePosition(position)
                                    binding.rcvCategory.scrollToPosition(position)
                                }
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills listCategory from Common and sets up the horizontal category strip. A tap on a
     * category moves the highlight and tells the pager adapter the new position.
     */
    private fun initViewCategory() {
        try {
            if (mContext != null) {
                listCategory = Common.getListCategoryHome(mContext!!)
                categoryAdapter = CategoryAdapter(
                    mContext!!,
                    listCategory,
                    object : CategoryAdapter.OnClickListener {
                        override fun onClickListener(pos: Int) {
                            if (mContext != null) {
                                // categoryAdapter is assigned before the strip is shown, so it is
                                // set by the time any click arrives.
                                this@HomeFragment.categoryAdapter!!.updatePosition(pos)
                                // viewpagerAdapter is null until the ringtone load finishes, so
                                // taps made before that only move the highlight.
                                viewpagerAdapter?.updatePosition(pos)
                            }
                        }
                    },
                )

                // A horizontal, non-reversed layout lays the categories out in a single scrolling
                // row.
                binding.rcvCategory.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                binding.rcvCategory.adapter = categoryAdapter
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a page list by keeping each entry of listRingtoneAll whose mSongsName equals the text
     * of a resource id in the chosen CONST table. Results follow the table's order rather than the
     * full list's order. A name that appears twice in the full list is added twice. Any exception,
     * a missing context or an empty full list returns offlineArrayList instead.
     */
    fun getArrayList(iNum: Int): ArrayList<MediaClass> {
        if (mContext != null && listRingtoneAll.isNotEmpty()) {
            try {
                val mediaClassArrayList = ArrayList<MediaClass>()
                when (iNum) {
                    5 -> {
                        for (i in CONST.rawNameChristmas.indices) {
                            for (j in listRingtoneAll.indices) {
                                // The match is exact string equality between the resolved resource
                                // string and the stored song name, so a song whose name differs in
                                // case or spacing is left out.
                                if (mContext!!.getString(CONST.rawNameChristmas[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    6 -> {
                        for (i in CONST.rawNameEDM.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameEDM[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    7 -> {
                        for (i in CONST.rawNameRingtone.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameRingtone[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    8 -> {
                        for (i in CONST.rawNameSummer.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameSummer[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    9 -> {
                        for (i in CONST.rawNameTropical.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameTropical[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    10 -> {
                        for (i in CONST.rawNameBaby.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameBaby[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    11 -> {
                        for (i in CONST.rawNameAnimal.indices) {
                            for (j in listRingtoneAll.indices) {
                                if (mContext!!.getString(CONST.rawNameAnimal[i]) == listRingtoneAll[j].mSongsName) {
                                    mediaClassArrayList.add(listRingtoneAll[j])
                                }
                            }
                        }
                        return mediaClassArrayList
                    }

                    else -> {
                        // Numbers with no name table, such as the 2 used for trending, reach this
                        // branch and get up to 10 random entries from the full list.
                        val listTrending: ArrayList<MediaClass> =
                            getRandomRingtoneList(listRingtoneAll)
                        // This stores the whole offline list in the database, not only the random
                        // selection that is returned.
                        MediaDatabase.getInstance(mContext!!).mediaClassDao()
                            .insertList(offlineArrayList)
                        return listTrending
                    }
                }
            } catch (e: Exception) {
                return offlineArrayList
            }
        } else return offlineArrayList
    }

    /**
     * Picks up to 10 distinct entries at random from a copy, so the caller's list is never
     * changed. An input of 4 items returns all 4 in random order, and an empty input returns an
     * empty list.
     */
    private fun getRandomRingtoneList(list: ArrayList<MediaClass>): ArrayList<MediaClass> {
        val listCopy = ArrayList<MediaClass>(list)
        val randomList = ArrayList<MediaClass>()

        val random = Random()
        while (randomList.size < 10 && listCopy.isNotEmpty()) {
            // nextInt(size) returns an index from 0 up to size minus one, so it always falls
            // inside the shrinking copy.
            val randomIndex = random.nextInt(listCopy.size)
            val randomAudio = listCopy[randomIndex]
            randomList.add(randomAudio)
            // Removing the chosen item means the same item can never be picked twice, and the loop
            // stops early once the copy is empty.
            listCopy.removeAt(randomIndex)
        }
        return randomList
    }

    override fun onResume() {
        super.onResume()
        if (context == null || activity == null) return
    }
}
