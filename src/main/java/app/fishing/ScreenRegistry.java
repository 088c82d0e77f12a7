/*
 * Builds, once when the class is first loaded, the fixed tables behind the help spotlight
 * tutorial. A caller goes from an activity's simple class name to a screen id through
 * screenIdByActivity, then from that id to a ScreenLayout through screensByName, and reads its
 * ViewSpecs in list order. Each spec names the views to highlight by resource id, gives a step
 * count, and gives the string resources for its title and description. The six dialog layouts
 * registered last have no activity entry, so they can only be reached by looking up their screen
 * id directly.
 */
package app.fishing;

import com.belrenia.client.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Single static initializer builds all layouts.
 */
public abstract class ScreenRegistry {
    /**
     * Maps a screen or dialog id to its ScreenLayout and is filled with 18 entries by the static
     * block below. Because it is a LinkedHashMap, iteration follows registration order: the 12
     * activity screens first, then the 6 dialogs. The map is raw, so values come back as Object
     * and must be cast to ScreenLayout. It stays public and mutable after loading, with no
     * locking, so any later put replaces a layout for every reader. The login layout's first spec
     * carries an empty id array, which makes it a step with no view to spotlight.
     */
    public static final LinkedHashMap screensByName = new LinkedHashMap();
    /**
     * Maps an activity's simple class name to a screen id and holds 12 entries, from login first
     * to profile last. Keys are matched by exact string equality, so an activity whose name is
     * absent gets null from get and has no tutorial layout. Each value registered here is also a
     * key of screensByName, so the second lookup succeeds for every mapped activity.
     */
    public static final LinkedHashMap screenIdByActivity = new LinkedHashMap();

    static {
        // === Activity → screen ID mappings ===
        screenIdByActivity.put("LoginActivity",     "screen_login");
        // The user screen's layout puts seven button ids into its third spec, so one tutorial step
        // covers that whole group. Its specs use the title and description resources numbered l1,
        // l3 and l2, in that listed order.
        screenIdByActivity.put("UserActivity",      "screen_user");
        // The waters and spots layouts target only recyclerView in every spec, so their steps
        // highlight the same list and differ only in the text they show.
        screenIdByActivity.put("WatersActivity",    "screen_waters");
        // The spots layout ends with a weather step, giving it three specs where the waters layout
        // has two.
        screenIdByActivity.put("SpotsActivity",     "screen_spots");
        // InstancesActivity and InstanceActivity differ by one letter but map to separate screens.
        // screen_instances has 3 specs on one view, while screen_instance has 15, the most of any
        // layout, and several of those name two views each.
        screenIdByActivity.put("InstancesActivity", "screen_instances");
        // The first spec of screen_instance pairs the instance webview with tab_layout. The later
        // specs point at single views or pairs, and each has its own title and description.
        screenIdByActivity.put("InstanceActivity",  "screen_instance");
        // Every equipment spec points at R.id.webview, so all three steps spotlight the same view,
        // and changing that id moves the whole screen's tutorial.
        screenIdByActivity.put("EquipmentActivity", "screen_equipment");
        // The shop, records, fish lexicon, user ranking and profile layouts each hold three specs
        // that share a single target view id.
        screenIdByActivity.put("ShopActivity",      "screen_shop");
        screenIdByActivity.put("RecordsActivity",   "screen_records");
        // Keys must match the activity class name exactly. The uneven spacing before the value is
        // only source alignment and does not change the stored string.
        screenIdByActivity.put("FishLexiconActivity","screen_fish_lexicon");
        // The user ranking layout's second spec reuses the shared zoom title but pairs it with a
        // description resource of its own.
        screenIdByActivity.put("UserRankingActivity","screen_user_ranking");
        // Profile is the last activity mapping, and the dialog layouts that follow are stored only
        // in screensByName. Among all specs, the item popup's second one is the only one built
        // with a count of 2; every other spec passes 1.
        screenIdByActivity.put("ProfileActivity",   "screen_profile");

        // === Screen layouts ===

        // 1. screen_login
        screensByName.put("screen_login", new ScreenLayout("screen_login", Arrays.asList(
            new ViewSpec(new int[]{}, 1, R.string.help_login_android_l1, R.string.help_login_android_d1),
            new ViewSpec(new int[]{R.id.login_input_layout}, 1, R.string.help_login_android_l2, R.string.help_login_android_d2),
            new ViewSpec(new int[]{R.id.login_input_layout}, 1, R.string.help_login_android_l3, R.string.help_login_android_d3)
        )));

        // 2. screen_user
        screensByName.put("screen_user", new ScreenLayout("screen_user", Arrays.asList(
            new ViewSpec(new int[]{R.id.btn_details}, 1, R.string.help_user_android_l1, R.string.help_user_android_d1),
            new ViewSpec(new int[]{R.id.btn_simulate}, 1, R.string.help_user_android_l3, R.string.help_user_android_d3),
            new ViewSpec(new int[]{R.id.btn_simulation_details, R.id.btn_fish_lexicon, R.id.btn_user_ranking,
                    R.id.btn_profile, R.id.btn_equipment, R.id.btn_shop, R.id.btn_logout}, 1, R.string.help_user_android_l2, R.string.help_user_android_d2)
        )));

        // 3. screen_waters
        screensByName.put("screen_waters", new ScreenLayout("screen_waters", Arrays.asList(
            new ViewSpec(new int[]{R.id.recyclerView}, 1, R.string.help_waters_android_l1, R.string.help_waters_android_d1),
            new ViewSpec(new int[]{R.id.recyclerView}, 1, R.string.help_select_news_title, R.string.help_select_news_detail)
        )));

        // 4. screen_spots
        screensByName.put("screen_spots", new ScreenLayout("screen_spots", Arrays.asList(
            new ViewSpec(new int[]{R.id.recyclerView}, 1, R.string.help_spots_android_l1, R.string.help_spots_android_d1),
            new ViewSpec(new int[]{R.id.recyclerView}, 1, R.string.help_select_news_title, 2131822143),
            new ViewSpec(new int[]{R.id.recyclerView}, 1, R.string.help_spots_weather_l1, R.string.help_spots_weather_d1)
        )));

        // 5. screen_instances
        screensByName.put("screen_instances", new ScreenLayout("screen_instances", Arrays.asList(
            new ViewSpec(new int[]{2131296688}, 1, R.string.help_fishing_android_l1, R.string.help_fishing_android_d1),
            new ViewSpec(new int[]{2131296688}, 1, R.string.help_select_news_title, 2131822117),
            new ViewSpec(new int[]{2131296688}, 1, R.string.help_fishing_android_l2, R.string.help_fishing_android_d2)
        )));

        // 6. screen_instance (InstanceActivity)
        screensByName.put("screen_instance", new ScreenLayout("screen_instance", Arrays.asList(
            new ViewSpec(new int[]{R.id.instance_webview, R.id.tab_layout}, 1, R.string.help_live_android_l1, R.string.help_live_android_d1),
            new ViewSpec(new int[]{2131296936, 2131296487}, 1, R.string.help_fish_actions_l1, R.string.help_fish_actions_d1),
            new ViewSpec(new int[]{2131297040, 2131296496}, 1, R.string.help_fish_story_l1, R.string.help_fish_story_d1),
            new ViewSpec(new int[]{2131296449}, 1, R.string.help_select_fish_sheet_title, R.string.help_select_fish_sheet_detail),
            new ViewSpec(new int[]{2131296500}, 1, R.string.help_select_target_select_title, R.string.help_select_target_select_detail),
            new ViewSpec(new int[]{2131296499}, 1, R.string.help_finish_l1, R.string.help_finish_d1),
            new ViewSpec(new int[]{2131296451}, 1, R.string.help_finish_actions_l1, R.string.help_finish_actions_d1),
            new ViewSpec(new int[]{2131296455}, 1, R.string.help_select_feedback_rating_title, R.string.help_select_feedback_rating_detail),
            new ViewSpec(new int[]{2131296458}, 1, R.string.help_select_feedback_integrity_title, R.string.help_select_feedback_integrity_detail),
            new ViewSpec(new int[]{2131296463}, 1, R.string.help_select_commute_title, R.string.help_select_commute_detail),
            new ViewSpec(new int[]{2131296433}, 1, R.string.help_row_actions_l1, R.string.help_row_actions_d1),
            new ViewSpec(new int[]{2131296448}, 1, R.string.help_data_comparison_l1, R.string.help_data_comparison_d1),
            new ViewSpec(new int[]{2131296462}, 1, R.string.help_data_fish_gallery_l1, R.string.help_data_fish_gallery_d1),
            new ViewSpec(new int[]{2131296460}, 1, R.string.help_records_l1, R.string.help_records_d1),
            new ViewSpec(new int[]{2131296491}, 1, 2131822182, 2131822110)
        )));

        // 7. screen_equipment
        screensByName.put("screen_equipment", new ScreenLayout("screen_equipment", Arrays.asList(
            new ViewSpec(new int[]{R.id.webview}, 1, R.string.help_equipment_rod_l1, R.string.help_equipment_rod_d1),
            new ViewSpec(new int[]{R.id.webview}, 1, R.string.help_equipment_bait_l1, R.string.help_equipment_bait_d1),
            new ViewSpec(new int[]{R.id.webview}, 1, R.string.help_select_news_title, 2131822085)
        )));

        // 8. screen_shop
        screensByName.put("screen_shop", new ScreenLayout("screen_shop", Arrays.asList(
            new ViewSpec(new int[]{2131296996}, 1, R.string.help_select_item_title, R.string.help_select_item_detail),
            new ViewSpec(new int[]{2131296996}, 1, R.string.help_select_supply_title, R.string.help_select_supply_detail),
            new ViewSpec(new int[]{2131296996}, 1, R.string.help_select_news_title, 2131822140)
        )));

        // 9. screen_records
        screensByName.put("screen_records", new ScreenLayout("screen_records", Arrays.asList(
            new ViewSpec(new int[]{2131296925}, 1, 2131822207, R.string.help_select_view_title),
            new ViewSpec(new int[]{2131296925}, 1, R.string.help_select_filter_title, R.string.help_select_filter_detail),
            new ViewSpec(new int[]{2131296925}, 1, R.string.help_select_news_title, 2131822135)
        )));

        // 10. screen_fish_lexicon
        screensByName.put("screen_fish_lexicon", new ScreenLayout("screen_fish_lexicon", Arrays.asList(
            new ViewSpec(new int[]{2131296617}, 1, R.string.help_fish_lexicon_android_l2, R.string.help_fish_lexicon_desc),
            new ViewSpec(new int[]{2131296617}, 1, R.string.help_select_zoom_title, R.string.help_select_zoom_detail),
            new ViewSpec(new int[]{2131296617}, 1, R.string.help_select_news_title, 2131822088)
        )));

        // 11. screen_user_ranking
        screensByName.put("screen_user_ranking", new ScreenLayout("screen_user_ranking", Arrays.asList(
            new ViewSpec(new int[]{2131297284}, 1, R.string.help_user_ranking_android_l1, R.string.help_user_ranking_desc),
            new ViewSpec(new int[]{2131297284}, 1, R.string.help_select_zoom_title, 2131822151),
            new ViewSpec(new int[]{2131297284}, 1, R.string.help_select_news_title, 2131822150)
        )));

        // 12. screen_profile
        screensByName.put("screen_profile", new ScreenLayout("screen_profile", Arrays.asList(
            new ViewSpec(new int[]{2131296919}, 1, R.string.help_profile_android_l1, R.string.help_profile_android_d1),
            new ViewSpec(new int[]{2131296919}, 1, R.string.help_select_password_title, R.string.help_select_password_detail),
            new ViewSpec(new int[]{2131296919}, 1, R.string.help_select_details_title, R.string.help_select_details_detail)
        )));

        // Popup dialogs (no activity mapping)

        // 13. dialog_haul_popup
        screensByName.put("dialog_haul_popup", new ScreenLayout("dialog_haul_popup", Arrays.asList(
            new ViewSpec(new int[]{R.id.haul_history, R.id.haul_events}, 1, R.string.help_popup_history_and_event, R.string.help_popup_history_and_event_desc),
            new ViewSpec(new int[]{R.id.web}, 1, R.string.help_popup_web, R.string.help_popup_web_desc),
            new ViewSpec(new int[]{R.id.mini_log, R.id.starter_actions}, 1, R.string.help_popup_mini_log_and_actions, R.string.help_popup_mini_log_and_actions_desc)
        )));

        // 14. dialog_item_popup
        screensByName.put("dialog_item_popup", new ScreenLayout("dialog_item_popup", Arrays.asList(
            new ViewSpec(new int[]{R.id.item_effect}, 1, R.string.help_item_effect, R.string.help_item_effect_desc),
            new ViewSpec(new int[]{R.id.light_configurations, R.id.item_effect}, 2, R.string.help_light_configurations_and_effects, R.string.help_light_configurations_and_effects_box_desc),
            new ViewSpec(new int[]{R.id.effect_switch, R.id.effect, R.id.small_mode_effect, R.id.item_effect}, 1, R.string.help_effect_switches, R.string.help_effect_switches_desc)
        )));

        // 15. dialog_fish_info
        screensByName.put("dialog_fish_info", new ScreenLayout("dialog_fish_info", Arrays.asList(
            new ViewSpec(new int[]{R.id.fish_info, 2131296705}, 1, R.string.help_info_type, R.string.help_info_type_desc),
            new ViewSpec(new int[]{R.id.helpers_keyboard, R.id.fish_info}, 1, R.string.help_fish_informations, R.string.help_fish_informations_box_desc)
        )));

        // 16. dialog_user_popup
        screensByName.put("dialog_user_popup", new ScreenLayout("dialog_user_popup", Arrays.asList(
            new ViewSpec(new int[]{R.id.user_actions}, 1, R.string.help_options_l1, R.string.help_options_d1),
            new ViewSpec(new int[]{2131296782, R.id.user_actions}, 1, R.string.help_options_reload_or_delete_l1, R.string.help_options_reload_or_delete_d1)
        )));

        // 17. dialog_possible_haul
        screensByName.put("dialog_possible_haul", new ScreenLayout("dialog_possible_haul", Arrays.asList(
            new ViewSpec(new int[]{R.id.sale_area, R.id.possible_haul}, 1, R.string.help_sale_box, R.string.help_sale_box_desc),
            new ViewSpec(new int[]{2131296770, R.id.possible_haul}, 1, R.string.help_possible_haul_box, R.string.help_possible_haul_box_desc)
        )));

        // 18. dialog_bonus_item
        screensByName.put("dialog_bonus_item", new ScreenLayout("dialog_bonus_item", Arrays.asList(
            new ViewSpec(new int[]{R.id.item_actions}, 1, R.string.help_actions, R.string.help_actions_desc),
            new ViewSpec(new int[]{R.id.actions_box, R.id.item_actions}, 1, R.string.help_equipment_bait_l1, R.string.help_actions_under_item_box_desc)
        )));
    }
}
