/*
 * Turns a weather JSON object into display values. Its keys include weatherId, weatherIcon,
 * weatherMain, weather, sunrise, sunset, actualTime, moonrise, moonset and moonPhase. The outputs
 * are two-digit icon codes with a d or n suffix, drawable and string resource ids, a category
 * number, day or night, moon visibility and phase, and float factors for sunlight and weather
 * intensity. Most lookups prefer the numeric weatherId, then fall back to keywords in weatherMain
 * and then in the weather text. Times go through parseTime and are compared as minutes of the day,
 * so seconds are dropped and only the moon's range wraps past midnight. getWeatherIcon relies on
 * isNight for its suffix, and getSunFactor, hasWeather and getWeatherIconResId build on
 * getWeatherIcon.
 */
package app.belrenia.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import org.json.JSONObject;

import ordinals.TrackIndex;
import app.ui.ApiCompat;

public abstract class WeatherUtils {

    /**
     * Adds one 'label: value' line and puts a newline before it only when the builder already has
     * text; a null or empty value adds nothing, so two calls on an empty builder give two lines
     * with no leading newline.
     */
    public static void appendField(
            String label,
            String value,
            StringBuilder builder
    ) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (builder.length() > 0) {
            builder.append('\n');
        }

        builder.append(label)
                .append(": ")
                .append(value);
    }

    public static float percentOf(
            float value,
            int percent
    ) {
        // The percent is clamped to 0..100 first, so percentOf(200f, 150) returns 200 and a
        // negative percent returns 0.
        int clampedPercent = Math.min(100, Math.max(0, percent));
        return value * (clampedPercent / 100f);
    }

    // 0.1 by day and 0.8 at night, blended from an hour before sunrise to 30 minutes after,
    // and from 30 minutes before sunset to an hour after.
    public static float getSunFactor(
            JSONObject weather
    ) {
        // Null weather gives 0, which is neither the day value nor the night value.
        if (weather == null) {
            return 0f;
        }

        LocalTime now = parseTime(weather.optString("actualTime", ""));
        if (now == null) {
            // Without a parsable actualTime the device clock is used, unlike isNight, which falls
            // back to the icon instead.
            now = LocalTime.now();
        }

        LocalTime sunrise = parseTime(weather.optString("sunrise", ""));
        LocalTime sunset = parseTime(weather.optString("sunset", ""));

        if (sunrise == null || sunset == null) {
            // Without both sun times, the suffix of the derived icon decides, and that suffix
            // comes from the raw weatherIcon because isNight lacks the times as well.
            if (getWeatherIcon(weather).endsWith("n")) {
                return 0.8f;
            }

            return 0.1f;
        }

        int nowInMinutes = now.getHour() * 60 + now.getMinute();
        int sunriseInMinutes = sunrise.getHour() * 60 + sunrise.getMinute();
        int sunsetInMinutes = sunset.getHour() * 60 + sunset.getMinute();

        // With sunrise 06:00 and sunset 20:00 the windows run from 300 to 390 and from 1170 to
        // 1260 minutes; nothing wraps past midnight, so a sunset at 23:30 gives an end of 1470
        // that no time of day reaches.
        int beforeSunriseStartMinutes = sunriseInMinutes - 60;
        int sunriseEndMinutes = sunriseInMinutes + 30;
        int sunsetStartMinutes = sunsetInMinutes - 30;
        int afterSunsetEndMinutes = sunsetInMinutes + 60;

        if (
                (nowInMinutes >= beforeSunriseStartMinutes
                        && nowInMinutes <= sunriseEndMinutes)
                        || (nowInMinutes >= sunsetStartMinutes
                        && nowInMinutes <= afterSunsetEndMinutes)
        ) {
            // Inside a window the minute is rounded down to a multiple of 5, so the factor changes
            // in steps at most once every five minutes.
            nowInMinutes = (nowInMinutes / 5) * 5;
        }

        if (nowInMinutes >= beforeSunriseStartMinutes
                && nowInMinutes <= sunriseEndMinutes
        ) {
            // At 05:47 with sunrise 06:00, 347 rounds to 345, progress is 45 / 90 = 0.5 and the
            // result is 0.45; this window is tested first, so it wins if the two windows overlap.
            float progress = (nowInMinutes - beforeSunriseStartMinutes)
                    / (float) (sunriseEndMinutes - beforeSunriseStartMinutes);

            return lerp(0.8f, 0.1f, progress);
        }

        if (nowInMinutes >= sunsetStartMinutes
                && nowInMinutes <= afterSunsetEndMinutes
        ) {
            float progress = (nowInMinutes - sunsetStartMinutes)
                    / (float) (afterSunsetEndMinutes - sunsetStartMinutes);

            return lerp(0.1f, 0.8f, progress);
        }

        // Between the two windows it is day; before the sunrise window or after the sunset window
        // the night value applies.
        if (nowInMinutes <= afterSunsetEndMinutes
                && nowInMinutes >= beforeSunriseStartMinutes
        ) {
            return 0.1f;
        }

        return 0.8f;
    }

    public static float getWeatherFactor(
            JSONObject weather
    ) {
        if (weather == null) {
            return 0f;
        }

        // A missing weatherId reads as -1; the group is TrackIndex.indexOf applied to the category
        // number.
        int weatherId = weather.optInt("weatherId", -1);
        int group = TrackIndex.indexOf(getWeatherCategory(weather));

        // Each inner table keys on one family of ids (3xx, 5xx, 2xx, 6xx) and falls back to its
        // own default for ids it does not list: group 3 with id 502 gives 0.78 and with 599 gives
        // 0.56, while any group other than 2, 3, 4 and 6 gives 0.
        return switch (group) {
            case 2 -> switch (weatherId) {
                case 300 -> 0.24f;
                case 301 -> 0.36f;
                case 302 -> 0.54f;
                case 310 -> 0.24f;
                case 311 -> 0.36f;
                case 312 -> 0.54f;
                case 313 -> 0.48f;
                case 314 -> 0.68f;
                case 321 -> 0.36f;
                default -> 0.38f;
            };
            case 3 -> switch (weatherId) {
                case 500 -> 0.34f;
                case 501 -> 0.54f;
                case 502 -> 0.78f;
                case 503 -> 0.92f;
                case 504 -> 1f;
                case 511 -> 0.58f;
                case 520 -> 0.34f;
                case 521 -> 0.54f;
                case 522 -> 0.78f;
                case 531 -> 0.92f;
                default -> 0.56f;
            };
            case 4 -> switch (weatherId) {
                case 200 -> 0.42f;
                case 201 -> 0.58f;
                case 202 -> 0.86f;
                case 210 -> 0.36f;
                case 211 -> 0.52f;
                case 212 -> 0.78f;
                case 221 -> 0.68f;
                case 230 -> 0.42f;
                case 231 -> 0.58f;
                case 232 -> 0.86f;
                default -> 0.6f;
            };
            case 6 -> switch (weatherId) {
                case 600 -> 0.32f;
                case 601 -> 0.52f;
                case 602 -> 0.84f;
                case 611 -> 0.46f;
                case 612 -> 0.42f;
                case 613 -> 0.64f;
                case 615 -> 0.42f;
                case 616 -> 0.64f;
                case 620 -> 0.32f;
                case 621 -> 0.52f;
                case 622 -> 0.84f;
                default -> 0.5f;
            };
            default -> 0f;
        };
    }

    public static String getWeatherIcon(
            JSONObject weather
    ) {
        if (weather == null) {
            return "";
        }

        // A valid weatherIcon is used first, but its d or n is replaced by what isNight answers,
        // so '4d' becomes '04n' when the sun times say it is night.
        String apiIcon = normalizeIcon(
                weather.optString("weatherIcon", "")
        );

        if (!TextUtils.isEmpty(apiIcon)) {
            String timeSuffix = isNight(weather) ? "n" : "d";

            if (!TextUtils.isEmpty(timeSuffix)) {
                return apiIcon.substring(0, 2) + timeSuffix;
            }

            return apiIcon;
        }

        // Otherwise numeric ids map to icon codes; ids in no listed range, such as 505, or -1 when
        // weatherId is missing, fall through to the text checks.
        int weatherId = weather.optInt("weatherId", -1);
        String suffix = isNight(weather) ? "n" : "d";

        if (weatherId == 800) return "01" + suffix;
        if (weatherId == 801) return "02" + suffix;
        if (weatherId == 802) return "03" + suffix;
        if (weatherId == 803 || weatherId == 804) return "04" + suffix;

        if (weatherId >= 200 && weatherId <= 232) return "11" + suffix;
        if (weatherId >= 300 && weatherId <= 321) return "09" + suffix;
        if (weatherId >= 500 && weatherId <= 504) return "10" + suffix;
        if (weatherId == 511) return "13" + suffix;
        if (weatherId >= 520 && weatherId <= 531) return "09" + suffix;
        if (weatherId >= 600 && weatherId <= 622) return "13" + suffix;
        if (weatherId >= 700 && weatherId <= 781) return "50" + suffix;

        // Keyword order matters: 'cloud' is tested before 'thunder', so a weatherMain containing
        // both gives '03', while getWeatherCategory tests them the other way round.
        String main = weather.optString("weatherMain", "");
        String mainLower = main.toLowerCase(Locale.US);

        if (mainLower.contains("clear")) return "01" + suffix;
        if (mainLower.contains("cloud")) return "03" + suffix;
        if (mainLower.contains("thunder")) return "11" + suffix;
        if (mainLower.contains("drizzle")) return "09" + suffix;
        if (mainLower.contains("rain")) return "10" + suffix;
        if (mainLower.contains("snow")) return "13" + suffix;
        if (mainLower.contains("mist")
                || mainLower.contains("fog")
                || mainLower.contains("haze")
        ) {
            return "50" + suffix;
        }

        // The free-text weather field also accepts 'sun' and 'storm'; no match at all returns an
        // empty string, which getWeatherIconResId turns into 0.
        String description = weather.optString("weather", "").toLowerCase(Locale.US);

        if (description.contains("clear") || description.contains("sun")) {
            return "01" + suffix;
        }

        if (description.contains("cloud")) {
            return "03" + suffix;
        }

        if (description.contains("thunder") || description.contains("storm")) {
            return "11" + suffix;
        }

        if (description.contains("drizzle")) {
            return "09" + suffix;
        }

        if (description.contains("rain")) {
            return "10" + suffix;
        }

        if (description.contains("snow")) {
            return "13" + suffix;
        }

        if (description.contains("mist")
                || description.contains("fog")
                || description.contains("haze")
        ) {
            return "50" + suffix;
        }

        return "";
    }

    public static float lerp(
            float start,
            float end,
            float t
    ) {
        // t is clamped to 0..1, so lerp(0.8, 0.1, 1.4) returns 0.1 instead of overshooting.
        float clamped = Math.max(
                0f,
                Math.min(1f, t)
        );

        return start + (end - start) * clamped;
    }

    /**
     * Accepts one or two digits followed by d or n after trimming and lowercasing, and pads the
     * one-digit form: ' 10N ' gives '10n' and '4d' gives '04d', while '010d', '10' or null give an
     * empty string.
     */
    public static String normalizeIcon(String value) {
        if (value == null) return "";

        String icon = value.trim()
                .toLowerCase(Locale.US);

        if (icon.matches("\\d{2}[dn]")) {
            return icon;
        }

        if (icon.matches("\\d[dn]")) {
            return "0" + icon;
        }

        return "";
    }

    @Nullable
    public static LocalTime parseTime(@Nullable String timeText) {
        if (timeText == null) {
            return null;
        }

        String value = timeText.trim();
        if (value.isEmpty()) {
            return null;
        }

        // Patterns are tried in order, and the first that parses the whole string wins. '06:05'
        // matches the first, '6:5' the second and '6:05:30' the third. A full year-month-day
        // hour:minute:second value fits only the last, which keeps just its time, and anything
        // else returns null.
        try {
            return LocalTime.parse(
                    value,
                    DateTimeFormatter.ofPattern("HH:mm")
            );
        } catch (DateTimeParseException ignored) {
        }

        try {
            return LocalTime.parse(
                    value,
                    DateTimeFormatter.ofPattern("H:m")
            );
        } catch (DateTimeParseException ignored) {
        }

        try {
            return LocalTime.parse(
                    value,
                    DateTimeFormatter.ofPattern("H:m:s")
            );
        } catch (DateTimeParseException ignored) {
        }

        try {
            return LocalTime.parse(
                    value,
                    DateTimeFormatter.ofPattern("HH:mm:ss")
            );
        } catch (DateTimeParseException ignored) {
        }

        try {
            return LocalDateTime.parse(
                    value,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            ).toLocalTime();
        } catch (DateTimeParseException ignored) {
        }

        return null;
    }

    @Nullable
    public static String formatTime(@Nullable String timeText) {
        LocalTime localTime = parseTime(timeText);
        if (localTime == null) {
            // Unparsable text, including null and blank text, is returned as given rather than
            // replaced by null.
            return timeText;
        }

        return localTime.format(
                ApiCompat.timeFormatter()
        );
    }

    public static boolean hasWeather(
            @Nullable JSONObject weather
    ) {
        if (weather == null) {
            return false;
        }

        // Any one signal is enough. Because getWeatherIcon also maps known ids, an object holding
        // only weatherId 800 counts as having weather, and so does the bare presence of a temp or
        // temperatureAir key.
        return !TextUtils.isEmpty(weather.optString("weather", ""))
                || !TextUtils.isEmpty(weather.optString("weatherMain", ""))
                || !TextUtils.isEmpty(
                normalizeIcon(weather.optString("weatherIcon", ""))
        )
                || !TextUtils.isEmpty(getWeatherIcon(weather))
                || weather.has("temp")
                || weather.has("temperatureAir");
    }

    public static boolean isNight(
            JSONObject weather
    ) {
        if (weather == null) {
            return false;
        }

        LocalTime now = parseTime(
                weather.optString("actualTime", "")
        );

        LocalTime sunrise = parseTime(
                weather.optString("sunrise", "")
        );

        LocalTime sunset = parseTime(
                weather.optString("sunset", "")
        );

        // All three times are needed; otherwise the raw weatherIcon suffix decides, and a missing
        // or day icon means day, with no clock fallback here.
        if (now == null
                || sunrise == null
                || sunset == null
        ) {
            return normalizeIcon(
                    weather.optString("weatherIcon", "")
            ).endsWith("n");
        }

        int nowInMinutes = now.getHour() * 60 + now.getMinute();
        int sunriseInMinutes = sunrise.getHour() * 60 + sunrise.getMinute();
        int sunsetInMinutes = sunset.getHour() * 60 + sunset.getMinute();

        // Night is before sunrise or from sunset on, in whole minutes: with sunset at 20:45, 20:45
        // is already night, while the exact sunrise minute is day.
        return nowInMinutes < sunriseInMinutes
                || nowInMinutes >= sunsetInMinutes;
    }

    public static boolean isMoonUp(
            JSONObject weather
    ) {
        if (weather == null) {
            return false;
        }

        LocalTime now = parseTime(
                weather.optString("actualTime", "")
        );

        if (now == null) {
            now = LocalTime.now();
        }

        LocalTime moonrise = parseTime(
                weather.optString("moonrise", "")
        );

        LocalTime moonset = parseTime(
                weather.optString("moonset", "")
        );

        // Missing moon times, or equal rise and set times, count as the moon being up.
        if (moonrise == null || moonset == null) {
            return true;
        }

        int nowInMinutes = now.getHour() * 60 + now.getMinute();
        int moonrisenInMinutes = moonrise.getHour() * 60 + moonrise.getMinute();
        int moonsetInMinutes = moonset.getHour() * 60 + moonset.getMinute();

        if (moonrisenInMinutes == moonsetInMinutes) {
            return true;
        }

        // When rise comes before set, the moon is up between them with both ends included.
        if (moonrisenInMinutes < moonsetInMinutes) {
            return !(nowInMinutes < moonrisenInMinutes
                    || nowInMinutes > moonsetInMinutes);
        }

        // When set comes before rise the interval wraps past midnight, and the moon is down only
        // strictly between set and rise: with rise 22:00 and set 05:00, 03:00 is up and 12:00 is
        // down.
        return !(nowInMinutes < moonrisenInMinutes
                && nowInMinutes > moonsetInMinutes);
    }

    @DrawableRes
    public static int getWeatherIconResId(JSONObject weather) {
        String icon = getWeatherIcon(weather);
        if (TextUtils.isEmpty(icon)) {
            return 0;
        }

        // Each of the 18 day and night icon codes has its own drawable; an unknown code gives 0,
        // like the empty case above.
        return switch (icon) {
            case "01d" -> 2131165624;
            case "01n" -> 2131165625;
            case "02d" -> 2131165626;
            case "02n" -> 2131165627;
            case "03d" -> 2131165628;
            case "03n" -> 2131165629;
            case "04d" -> 2131165630;
            case "04n" -> 2131165631;
            case "09d" -> 2131165632;
            case "09n" -> 2131165633;
            case "10d" -> 2131165634;
            case "10n" -> 2131165635;
            case "11d" -> 2131165636;
            case "11n" -> 2131165637;
            case "13d" -> 2131165638;
            case "13n" -> 2131165639;
            case "50d" -> 2131165640;
            case "50n" -> 2131165641;
            default -> 0;
        };
    }

    @Nullable
    public static String getNonEmptyString(String key, JSONObject json) {
        // Returns null when json is null, the key is absent or its string is empty, so callers
        // need only one check.
        if (json != null && json.has(key)) {
            String value = json.optString(key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public static String getWeatherDescription(Context context, JSONObject weather) {
        if (weather == null) {
            // Null weather gets the same fallback string as weather that has no usable id or text.
            return context.getString(2131822375);
        }

        // Each listed weatherId has its own string resource; a missing key reads as -1 and, like
        // any unlisted id, leaves 0.
        @StringRes int resId = switch (weather.optInt("weatherId", -1)) {
            case 200 -> 2131822311;
            case 201 -> 2131822312;
            case 202 -> 2131822313;
            case 210 -> 2131822314;
            case 211 -> 2131822315;
            case 212 -> 2131822316;
            case 221 -> 2131822317;
            case 230 -> 2131822318;
            case 231 -> 2131822319;
            case 232 -> 2131822320;

            case 300 -> 2131822321;
            case 301 -> 2131822322;
            case 302 -> 2131822323;
            case 310 -> 2131822324;
            case 311 -> 2131822325;
            case 312 -> 2131822326;
            case 313 -> 2131822327;
            case 314 -> 2131822328;
            case 321 -> 2131822329;

            case 500 -> 2131822330;
            case 501 -> 2131822331;
            case 502 -> 2131822332;
            case 503 -> 2131822333;
            case 504 -> 2131822334;
            case 511 -> 2131822335;
            case 520 -> 2131822336;
            case 521 -> 2131822337;
            case 522 -> 2131822338;
            case 531 -> 2131822339;

            case 600 -> 2131822340;
            case 601 -> 2131822341;
            case 602 -> 2131822342;
            case 611 -> 2131822343;
            case 612 -> 2131822344;
            case 613 -> 2131822345;
            case 615 -> 2131822346;
            case 616 -> 2131822347;
            case 620 -> 2131822348;
            case 621 -> 2131822349;
            case 622 -> 2131822350;

            case 701 -> 2131822351;
            case 711 -> 2131822352;
            case 721 -> 2131822353;
            case 731 -> 2131822354;
            case 741 -> 2131822355;
            case 751 -> 2131822356;
            case 761 -> 2131822357;
            case 762 -> 2131822358;
            case 771 -> 2131822359;
            case 781 -> 2131822360;

            case 800 -> 2131822361;
            case 801 -> 2131822362;
            case 802 -> 2131822363;
            case 803 -> 2131822364;
            case 804 -> 2131822365;

            default -> 0;
        };

        if (resId != 0) {
            return context.getString(resId);
        }

        // Without a known id, the raw weatherMain and then the weather text are returned as they
        // are, not as resource strings.
        String main = getNonEmptyString(
                "weatherMain",
                weather
        );

        if (!TextUtils.isEmpty(main)) {
            return main;
        }

        String description = getNonEmptyString(
                "weather",
                weather
        );

        if (!TextUtils.isEmpty(description)) {
            return description;
        }

        return context.getString(2131822375);
    }

    public static int getWeatherCategory(JSONObject weather) {
        if (weather == null) {
            return 1;
        }

        // Ranges are tested before text, so id 211 gives 5 whatever weatherMain says; 800 and ids
        // outside the ranges fall to the keywords, and no match gives 1.
        int weatherId = weather.optInt("weatherId", -1);

        if (weatherId >= 200 && weatherId <= 232) {
            return 5;
        }

        if (weatherId >= 300 && weatherId <= 321) {
            return 3;
        }

        if (weatherId >= 500 && weatherId <= 531) {
            return 4;
        }

        if (weatherId >= 600 && weatherId <= 622) {
            return 7;
        }

        if (weatherId >= 700 && weatherId <= 781) {
            return 6;
        }

        if (weatherId >= 801 && weatherId <= 804) {
            return 2;
        }

        String main = weather.optString("weatherMain", "").toLowerCase(Locale.US);

        if (main.contains("thunder")) {
            return 5;
        }

        if (main.contains("drizzle")) {
            return 3;
        }

        if (main.contains("rain")) {
            return 4;
        }

        if (main.contains("snow")) {
            return 7;
        }

        if (main.contains("mist")
                || main.contains("fog")
                || main.contains("haze")) {
            return 6;
        }

        if (main.contains("cloud")) {
            return 2;
        }

        return 1;
    }

    public static double getMoonPhase(JSONObject weather) {
        if (weather == null) {
            return 0.5;
        }

        // moonPhase is read whenever that key exists, even when its value is not a number, and
        // then moon_phase is ignored and the -1 fallback leads to 0.5.
        double phase = weather.has("moonPhase")
                ? weather.optDouble("moonPhase", -1)
                : weather.optDouble("moon_phase", -1);

        if (phase < 0) {
            return 0.5;
        }

        // Non-negative values wrap into the range from 0 up to but not including 1: 1.25 gives
        // 0.25 and 1.0 gives 0.
        phase %= 1D;

        return phase < 0 ? phase + 1D : phase;
    }
}
