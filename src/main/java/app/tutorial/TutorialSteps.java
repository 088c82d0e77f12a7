package app.tutorial;

import app.fishing.TutorialOverlay;

/**
 * Step rules of the first_fishing_trip journey: the order of its steps and the screen on which
 * each step is done.
 */
public final class TutorialSteps {
    private TutorialSteps() {
    }

    /** True when value equals one of the keys. */
    public static boolean matchesAny(String value, String... keys) {
        if (value == null) {
            return false;
        }
        for (String key : keys) {
            if (value.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of a step in the nine-step journey, or -1 for steps outside it (the detours
     * buy_rod and reel_lost_bait, decide_catch, completed).
     */
    public static int orderOf(String step) {
        for (int i = 0; i < TutorialOverlay.stepKeys.length; i++) {
            if (TutorialOverlay.stepKeys[i].equals(step)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when the screen (simple class name) is where the step is done. On the equipment screen
     * the item filter decides: rods for choose_rod, any other type for choose_bait.
     */
    public static boolean isOnStepScreen(String step, String screen, String equipmentFilter) {
        if (step == null || screen == null) {
            return false;
        }
        String filter = equipmentFilter == null ? "" : equipmentFilter;
        switch (step) {
            case "choose_water":
                return "UserActivity".equals(screen) || "WatersActivity".equals(screen);
            case "choose_spot":
                return "SpotsActivity".equals(screen);
            case "join_place":
                return "InstancesActivity".equals(screen);
            case "buy_rod":
                return "ShopActivity".equals(screen) || "UserActivity".equals(screen);
            case "choose_rod":
                return "InstanceActivity".equals(screen)
                        || ("EquipmentActivity".equals(screen) && (filter.isEmpty() || "rod".equalsIgnoreCase(filter)));
            case "choose_bait":
                return "InstanceActivity".equals(screen)
                        || ("EquipmentActivity".equals(screen) && !"rod".equalsIgnoreCase(filter));
            case "cast":
            case "wait_for_bite":
            case "strike":
            case "land_fish":
            case "reel_lost_bait":
            case "decide_catch":
                return "InstanceActivity".equals(screen);
            default:
                return false;
        }
    }
}
