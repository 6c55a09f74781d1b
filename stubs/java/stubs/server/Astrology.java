// Stand-in for the astrology API (daily horoscopes, compatibility, reports, biorhythms), run on this machine.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.BadRequest;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/**
 * The astrology API: every answer is computed from the request (sign and day, pair of signs,
 * birth date, time and zone) and the phrase tables of {@code texts.json}. Requests need the Basic
 * {@code Authorization} header built from access.json's userId and apiKey.
 */
final class Astrology {
    static final List<String> SIGNS = List.of("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces");
    private static final List<String> ELEMENTS = List.of("Fire", "Earth", "Air", "Water");
    /** First day (month, day) of each sign, Aries first, as the app's sign ranges give them. */
    private static final int[][] SIGN_STARTS = {{3, 21}, {4, 20}, {5, 21}, {6, 21}, {7, 23}, {8, 23},
            {9, 23}, {10, 23}, {11, 22}, {12, 22}, {1, 20}, {2, 19}};
    /** Biorhythm periods in days: physical, emotional, intellectual. */
    private static final int[] PERIODS = {23, 28, 33};
    /** Mean orbits: longitude at J2000 (deg), daily motion (deg), radius (AU); Earth is the Sun's opposite. */
    private static final String[] PLANETS = {"Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto"};
    private static final double[][] ORBITS = {{252.251, 4.0923344, 0.387}, {181.980, 1.6021302, 0.723},
            {355.433, 0.5240208, 1.524}, {34.351, 0.0830853, 5.203}, {50.078, 0.0334442, 9.537},
            {314.055, 0.0117285, 19.19}, {304.349, 0.0059811, 30.07}, {238.930, 0.0039757, 39.48}};

    private final String expectedAuthorization;
    private final JsonObject texts;

    Astrology(String userId, String apiKey, JsonObject texts) {
        byte[] pair = (userId + ":" + apiKey).getBytes(StandardCharsets.ISO_8859_1);
        this.expectedAuthorization = "Basic " + Base64.getEncoder().encodeToString(pair);
        this.texts = texts;
    }

    Response handle(Request request, String path) {
        String[] parts = path.split("/", -1);
        String route = null;
        if (parts[0].equals("horoscope_prediction") && parts.length > 2 && parts[1].equals("daily")) {
            boolean shifted = parts[2].equals("previous") || parts[2].equals("next");
            route = parts.length == (shifted ? 4 : 3) ? "daily" : null;
        } else if (parts[0].equals("zodiac_compatibility") || parts[0].equals("general_sign_report")
                || parts[0].equals("general_house_report")) {
            route = parts.length == 3 && (parts[0].startsWith("zodiac") || parts[1].equals("tropical")) ? parts[0] : null;
        } else if (parts[0].equals("personality_report") || parts[0].equals("romantic_personality_report")
                || parts[0].equals("general_ascendant_report")) {
            route = parts.length == 2 && parts[1].equals("tropical") ? parts[0] : null;
        } else if (path.equals("selvitec")) {
            route = path;
        }
        if (route == null) {
            return Response.error(404, "Not found");
        }
        if (!request.method.equals("POST")) {
            return Response.error(405, "Method not allowed");
        }
        if (!expectedAuthorization.equals(request.authorization)) {
            return Response.error(401, "Invalid API credentials");
        }
        if (route.equals("daily")) {
            int shift = parts.length == 3 ? 0 : parts[2].equals("previous") ? -1 : 1;
            return daily(request.json(), sign(parts[parts.length - 1]), shift);
        }
        if (route.equals("zodiac_compatibility")) {
            return compatibility(sign(parts[1]), sign(parts[2]));
        }
        Birth birth = new Birth(request.json());
        return switch (route) {
            case "personality_report" -> personality(birth);
            case "romantic_personality_report" -> romantic(birth);
            case "general_ascendant_report" -> ascendant(birth);
            case "general_sign_report" -> signReport(birth, planet(parts[2]));
            case "general_house_report" -> houseReport(birth, planet(parts[2]));
            default -> biorhythms(birth);
        };
    }

    /** Previous, today's or next day's horoscope, the day taken in the request's time zone. */
    private Response daily(JsonObject body, int sign, int shift) {
        LocalDate day = LocalDate.now(offset(StubServer.number(body, "timezone"))).plusDays(shift);
        JsonObject phrases = texts.getAsJsonObject("daily");
        StringBuilder prediction = new StringBuilder();
        int part = 0;
        for (String key : new String[] {"openings", "middles", "closings"}) {
            JsonArray options = phrases.getAsJsonArray(key);
            long pick = mix(sign * 1_000_003L + day.toEpochDay() * 31L + part++);
            if (prediction.length() > 0) {
                prediction.append(' ');
            }
            prediction.append(options.get((int) Long.remainderUnsigned(pick, options.size())).getAsString()
                    .replace("{sign}", SIGNS.get(sign))
                    .replace("{element}", ELEMENTS.get(sign % 4).toLowerCase(Locale.ROOT)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("sun_sign", SIGNS.get(sign));
        out.addProperty("prediction_date", day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear());
        out.addProperty("prediction", prediction.toString());
        return Response.ok(out);
    }

    /** Score from the elements (same, complementary, challenging) and the distance of the signs. */
    private Response compatibility(int sign, int partner) {
        int distance = Math.abs(sign - partner);
        distance = Math.min(distance, 12 - distance);
        String relation = distance % 4 == 0 ? "same" : distance % 2 == 0 ? "complementary" : "challenging";
        int base = relation.equals("same") ? 80 : relation.equals("complementary") ? 70 : 45;
        int[] byDistance = {-5, 5, 12, 0, 12, 3, -2};
        JsonObject table = texts.getAsJsonObject("compatibility");
        String report = SIGNS.get(sign) + " (" + ELEMENTS.get(sign % 4) + ") and " + SIGNS.get(partner)
                + " (" + ELEMENTS.get(partner % 4) + "): "
                + table.getAsJsonObject("elements").get(relation).getAsString() + " "
                + table.getAsJsonArray("distances").get(distance).getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("your_sign", SIGNS.get(sign));
        out.addProperty("your_partner_sign", SIGNS.get(partner));
        out.addProperty("compatibility_report", report);
        out.addProperty("compatibility_percentage", base + byDistance[distance]);
        return Response.ok(out);
    }

    private Response personality(Birth birth) {
        JsonObject sign = signText(birth.sunSign);
        JsonArray report = new JsonArray();
        report.add(sign.get("trait").getAsString());
        report.add(elementText(birth.sunSign, "personality"));
        JsonObject out = new JsonObject();
        out.add("report", report);
        out.addProperty("spiritual_lesson", sign.get("spiritual_lesson").getAsString());
        out.addProperty("key_quality", sign.get("key_quality").getAsString());
        return Response.ok(out);
    }

    private Response romantic(Birth birth) {
        JsonArray report = new JsonArray();
        report.add(signText(birth.sunSign).get("romance").getAsString());
        report.add(elementText(birth.sunSign, "romance"));
        JsonObject out = new JsonObject();
        out.add("report", report);
        return Response.ok(out);
    }

    private Response ascendant(Birth birth) {
        int rising = (int) (birth.ascendant / 30);
        JsonObject out = new JsonObject();
        out.addProperty("ascendant", SIGNS.get(rising));
        out.addProperty("report", signText(rising).get("ascendant").getAsString());
        return Response.ok(out);
    }

    /** The planet's sign: the Sun's from the birth date, the others' from mean orbits at birth. */
    private Response signReport(Birth birth, String planet) {
        int sign = planet.equals("Sun") ? birth.sunSign : (int) (birth.longitude(planet) / 30);
        JsonObject out = new JsonObject();
        out.addProperty("planet_name", planet);
        out.addProperty("sign_name", SIGNS.get(sign));
        out.addProperty("report", texts.getAsJsonObject("planets").get(planet).getAsString() + " In " + SIGNS.get(sign)
                + " it works in a " + signText(sign).get("style").getAsString() + " way.");
        return Response.ok(out);
    }

    /** Equal houses counted from the ascendant. */
    private Response houseReport(Birth birth, String planet) {
        int house = (int) (normalize(birth.longitude(planet) - birth.ascendant) / 30) + 1;
        JsonObject out = new JsonObject();
        out.addProperty("planet_name", planet);
        out.addProperty("house", house);
        out.addProperty("report", texts.getAsJsonObject("planets").get(planet).getAsString() + " "
                + texts.getAsJsonArray("houses").get(house - 1).getAsString());
        return Response.ok(out);
    }

    /** sin(2*pi*t/P) in percent for t days since birth, today taken in the request's time zone. */
    private Response biorhythms(Birth birth) {
        long days = ChronoUnit.DAYS.between(birth.date, LocalDate.now(birth.zone));
        JsonObject out = new JsonObject();
        String[] names = {"physical", "emotional", "intellectual"};
        double sumToday = 0;
        double sumTomorrow = 0;
        for (int i = 0; i < 3; i++) {
            double today = Math.sin(2 * Math.PI * days / PERIODS[i]);
            double tomorrow = Math.sin(2 * Math.PI * (days + 1) / PERIODS[i]);
            sumToday += today;
            sumTomorrow += tomorrow;
            out.add(names[i], cycle(today, tomorrow));
        }
        out.add("average", cycle(sumToday / 3, sumTomorrow / 3));
        return Response.ok(out);
    }

    /** {percent, trend}: trend 1 when the value rises towards tomorrow, 0 when it falls. */
    private static JsonObject cycle(double today, double tomorrow) {
        JsonObject value = new JsonObject();
        value.addProperty("percent", (int) Math.round(100 * today));
        value.addProperty("trend", tomorrow > today ? 1 : 0);
        return value;
    }

    private JsonObject signText(int sign) {
        return texts.getAsJsonObject("signs").getAsJsonObject(SIGNS.get(sign));
    }

    private String elementText(int sign, String key) {
        return texts.getAsJsonObject("elements").getAsJsonObject(ELEMENTS.get(sign % 4)).get(key).getAsString();
    }

    private static int sign(String name) {
        for (int i = 0; i < SIGNS.size(); i++) {
            if (SIGNS.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new BadRequest(404, "Unknown zodiac sign: " + name);
    }

    private String planet(String name) {
        for (String planet : texts.getAsJsonObject("planets").keySet()) {
            if (planet.equalsIgnoreCase(name)) {
                return planet;
            }
        }
        throw new BadRequest(404, "Unknown planet: " + name);
    }

    private static ZoneOffset offset(double hours) {
        if (Double.isNaN(hours) || Math.abs(hours) > 18) {
            throw new BadRequest(422, "Invalid time zone: " + hours);
        }
        return ZoneOffset.ofTotalSeconds((int) Math.round(hours * 3600));
    }

    private static double normalize(double degrees) {
        double d = degrees % 360;
        return d < 0 ? d + 360 : d;
    }

    /** A fixed 64-bit mix (splitmix64 finalizer), so each sign and day always picks the same phrases. */
    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** The BaseRequest {day, month, year, hour, min, lat, lon, tzone} and what follows from it. */
    private static final class Birth {
        final LocalDate date;
        final ZoneOffset zone;
        final int sunSign;
        /** Days since J2000 (2000-01-01 12:00 UT) at the birth moment. */
        final double j2000Days;
        /** Ecliptic longitude of the ascendant, from the mean Sun and the local clock time. */
        final double ascendant;

        Birth(JsonObject body) {
            try {
                date = LocalDate.of((int) StubServer.number(body, "year"), (int) StubServer.number(body, "month"),
                        (int) StubServer.number(body, "day"));
            } catch (DateTimeException e) {
                throw new BadRequest(422, "Invalid birth date");
            }
            double tzone = StubServer.number(body, "tzone");
            zone = offset(tzone);
            // The lat and lon values are read but never used, so the ascendant and the houses
            // built on it ignore the birthplace, while a true ascendant depends on the place's
            // latitude and longitude.
            StubServer.number(body, "lat");
            StubServer.number(body, "lon");
            double localHours = StubServer.number(body, "hour") + StubServer.number(body, "min") / 60;
            int monthDay = date.getMonthValue() * 100 + date.getDayOfMonth();
            int found = 9; // before Aquarius' start in January: still Capricorn
            int latestStart = 0;
            // Fixed start dates stand in for the Sun's actual entry into each sign, which shifts
            // by about a day from year to year, so a birth on a cusp day (for example March 20 or
            // 21) can get the sign next to the one a true solar position gives.
            for (int i = 0; i < 12; i++) {
                int start = SIGN_STARTS[i][0] * 100 + SIGN_STARTS[i][1];
                if (start <= monthDay && start > latestStart) {
                    latestStart = start;
                    found = i;
                }
            }
            sunSign = found;
            j2000Days = date.toEpochDay() - 10957 + (localHours - tzone - 12) / 24;
            // The ascendant here is the mean Sun plus 15 degrees for each hour of local clock time
            // past 6:00, not a value from sidereal time and latitude; for example, a mean Sun at
            // 100 degrees and 9:30 local time give 100 + 3.5 * 15 = 152.5, which the ascendant
            // report reads as Virgo (152.5 / 30 gives index 5).
            ascendant = normalize(longitude("Sun") + (localHours - 6) * 15);
        }

        /** Geocentric ecliptic longitude on mean circular orbits; the Moon by its mean motion. */
        double longitude(String planet) {
            // Mean longitudes on circular, coplanar orbits ignore eccentricity and perturbations,
            // so the Moon and the planets can sit several degrees from their true positions, and a
            // body near a sign boundary can be given the neighbouring sign or house.
            double sun = normalize(280.460 + 0.9856474 * j2000Days);
            if (planet.equals("Sun")) {
                return sun;
            }
            if (planet.equals("Moon")) {
                return normalize(218.316 + 13.176396 * j2000Days);
            }
            int i = List.of(PLANETS).indexOf(planet);
            double earth = Math.toRadians(sun + 180);
            double own = Math.toRadians(ORBITS[i][0] + ORBITS[i][1] * j2000Days);
            double x = ORBITS[i][2] * Math.cos(own) - Math.cos(earth);
            double y = ORBITS[i][2] * Math.sin(own) - Math.sin(earth);
            return normalize(Math.toDegrees(Math.atan2(y, x)));
        }
    }
}
