/*
 * Gathers app-wide constants and shared mutable state: task result strings, two request codes, the
 * bundled audio resources with their display-name string ids, genre groupings of those names, and
 * fields recording the current selection. rawArray and rawName line up by position. The seven
 * category arrays divide rawName's 49 ids among them, with each id in exactly one group.
 * getRingtone walks R.raw by reflection and then returns the song list built by MyMediaQuery.
 */
package com.dalridex.android.music.song.garageringtones.utils;

import android.content.Context;

import com.dalridex.android.music.song.garageringtones.R;
import com.dalridex.android.music.song.garageringtones.model.GSRingtone;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CONST {
    public static final String SUCCESS_TASK = "SUCCESS";
    public static final String FAIL_TASK = "FAIL";
    public static final int REQUEST_FOR_PICK_CONTACT = 505;
    public static final int REQUEST_FOR_WRITE_SETTINGS = 404;
    /**
     * Holds 49 raw resource ids in the same order as rawName, so rawName[i] is the label for
     * rawArray[i]. For example, index 0 pairs adventure_kids_interlude with its string, and index
     * 39 pairs bird with Bird. A new sound must go in at the same position in both arrays.
     */
    public static int[] rawArray = new int[]{R.raw.adventure_kids_interlude, R.raw.caribbean_musical_transition, R.raw.cartoon_troubled_kid_full, R.raw.cell_phone_ringtone_bw, R.raw.cell_phone_ringtone_bw_49705, R.raw.cell_phone_ringtone_bw_49710, R.raw.child_giggling_outside_1, R.raw.christmas_bells, R.raw.christmas_bells_background, R.raw.christmas_notify_oh_christmas_tree, R.raw.christmas_rock, R.raw.christmas_uplifting_pop_full_version, R.raw.cute_kids_musical_interlude, R.raw.cute_kids_musical_transition, R.raw.cute_kids_suspenseful_musical_transition, R.raw.cute_kids_teasing_musical_closing, R.raw.cute_kids_traveling_musical_interlude, R.raw.edm_medium, R.raw.full_track, R.raw.happy_kids_smiling_musical_interlude, R.raw.happy_summer, R.raw.in_that_edm, R.raw.kid_laugh, R.raw.kornev_music_summer_party, R.raw.mexican_musical_transition, R.raw.micrah_this_edm, R.raw.musical_ringtone_melo_03, R.raw.smartphone_ringtone, R.raw.summer_uplifting_dance, R.raw.the_edm, R.raw.the_summer, R.raw.this_christmas, R.raw.this_is_summer_a, R.raw.this_upbeat, R.raw.to_be_edm, R.raw.tropical_beach, R.raw.tropical_kalimba_musical_transition_2, R.raw.tropical_transition, R.raw.upbeat, R.raw.bird, R.raw.buffalo, R.raw.chicken,R.raw.dog,R.raw.duck,R.raw.goat,R.raw.horse,R.raw.lion,R.raw.wolf,R.raw.pig};
    public static int[] rawName = {R.string.adventure_kids_interlude, R.string.caribbean_musical_transition, R.string.cartoon_troubled_kid_full, R.string.cellPhoneRingtone_bw, R.string.CellPhoneRingtone_bw_49705, R.string.cellPhoneRingtone_bw_49710, R.string.child_giggling_outside_1, R.string.christmas_bells, R.string.christmas_bells_background, R.string.christmas_notify_oh_christmas_tree, R.string.christmas_rock, R.string.christmas_uplifting_pop_full_version, R.string.cute_kids_musical_interlude, R.string.cute_kids_musical_transition, R.string.cute_kids_suspenseful_musical_transition, R.string.cute_kids_teasing_musical_closing, R.string.cute_kids_traveling_musical_interlude, R.string.edm_medium, R.string.full_track, R.string.happy_kids_smiling_musical_interlude, R.string.happy_summer, R.string.in_that_edm, R.string.kid_laugh, R.string.kornev_music_summer_party, R.string.mexican_musical_transition, R.string.micrah_this_edm, R.string.musical_ringtone_melo_03, R.string.smartphone_ringtone, R.string.summer_uplifting_dance, R.string.the_edm, R.string.the_summer, R.string.this_christmas, R.string.this_is_summer_a, R.string.this_upbeat, R.string.to_be_edm, R.string.tropical_beach, R.string.tropical_kalimba_musical_transition_2, R.string.tropical_transition, R.string.upbeat,R.string.Bird, R.string.buffalo, R.string.chicken ,R.string.dog,R.string.duck,R.string.goat,R.string.horse,R.string.lion,R.string.wolf,R.string.Pig};

    /**
     * Each category array lists string ids, not positions, and in its own order. rawNameChristmas
     * starts with christmas_uplifting_pop_full_version, which sits at index 11 of rawName, so
     * finding the matching raw resource means looking the id up in rawName first. The groups hold
     * 6, 6, 5, 6, 6, 10 and 10 ids, 49 in all, the same count as rawName.
     */
    public static int[] rawNameChristmas = {R.string.christmas_uplifting_pop_full_version, R.string.christmas_rock, R.string.christmas_bells_background, R.string.christmas_bells, R.string.christmas_notify_oh_christmas_tree, R.string.this_christmas};
    public static int[] rawNameEDM = {R.string.edm_medium, R.string.in_that_edm, R.string.micrah_this_edm, R.string.the_edm, R.string.this_upbeat, R.string.to_be_edm};
    public static int[] rawNameRingtone = {R.string.cellPhoneRingtone_bw, R.string.CellPhoneRingtone_bw_49705, R.string.cellPhoneRingtone_bw_49710, R.string.musical_ringtone_melo_03, R.string.smartphone_ringtone};
    public static int[] rawNameSummer = {R.string.happy_summer, R.string.kornev_music_summer_party, R.string.summer_uplifting_dance, R.string.the_summer, R.string.this_is_summer_a, R.string.upbeat};
    public static int[] rawNameTropical = {R.string.caribbean_musical_transition, R.string.full_track, R.string.mexican_musical_transition, R.string.tropical_beach, R.string.tropical_kalimba_musical_transition_2, R.string.tropical_transition};
    public static int[] rawNameBaby = {R.string.cartoon_troubled_kid_full, R.string.adventure_kids_interlude, R.string.child_giggling_outside_1, R.string.cute_kids_musical_interlude, R.string.cute_kids_musical_transition, R.string.cute_kids_suspenseful_musical_transition, R.string.cute_kids_teasing_musical_closing, R.string.cute_kids_traveling_musical_interlude, R.string.happy_kids_smiling_musical_interlude, R.string.kid_laugh};
    public static int[] rawNameAnimal = {R.string.Bird, R.string.buffalo, R.string.chicken ,R.string.dog,R.string.duck,R.string.goat,R.string.horse,R.string.lion,R.string.wolf,R.string.Pig};
    /**
     * This field and the non-final statics below are shared across the whole process and are not
     * persisted. Until assigned, POS and SELECTED_TYPE read 0 and the SELECTED_ strings read null.
     */
    public static int POS;
    /**
     * Preference appends "1" to this value to name its preferences file, giving "APP1". Changing
     * it makes later Preference instances open a different file, so values stored before are no
     * longer found.
     */
    public static String PACKAGE_NAME = "APP";
    public static int userCount = 1;
    public static String RATE = "RATE";
    public static int SELECTED_TYPE;
    public static String SELECTED_RAW_FILE_NAME;
    public static String SELECTED_SHOW_FILE_NAME;
    public static String SELECTED_URL;
    public static String SHARE_AUDIO_TITLE = "Share Audio File";

    /**
     * Builds one GSRingtone per field of R.raw, as far as rawName reaches (R.raw also holds the
     * videos, GIFs and animations), and labels it through rawName by the field's position. What it
     * returns is My collection's list, the ringtones saved in the download directory.
     */
    public static ArrayList<MediaClass> getRingtone(Context mContext) {
        List<GSRingtone> ringtoneList = new ArrayList<>();

        Field[] fields = R.raw.class.getFields();

        for (int i = 0; i < fields.length && i < rawName.length; i++) {
            GSRingtone ringtone = new GSRingtone(fields[i].getName() + ".mp3",
                    fields[i].getName(),
                    mContext.getString(rawName[i]));
            ringtoneList.add(ringtone);
        }

        return MyMediaQuery.getSongList(mContext,true,"");
    }
}
