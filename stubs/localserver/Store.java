// Stand-in for the servers' databases (local server): the seed data file stubs/localserver/seed.json and everything the app sends, kept in memory.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the local server; callers lock on it. */
final class Store {
    static final long TOKEN_LIFETIME_SECONDS = 3600;
    static final SecureRandom RANDOM = new SecureRandom();

    final String base;
    final JsonObject seed;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, JsonObject> facilities = new LinkedHashMap<>();
    final Map<String, JsonObject> setsById = new LinkedHashMap<>();
    final Map<String, JsonObject> facilityOfSet = new LinkedHashMap<>();
    final Map<String, JsonObject> coursesById = new LinkedHashMap<>();
    final Map<String, JsonObject> facilityOfCourse = new LinkedHashMap<>();

    // ID service
    final Map<String, Token> accessTokens = new LinkedHashMap<>();
    final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    final Map<String, Challenge> challenges = new LinkedHashMap<>();

    // Golf backend
    final Map<String, Rounds.Round> roundsByScoreId = new LinkedHashMap<>();
    final List<Rounds.Round> rounds = new ArrayList<>();
    final List<Rounds.ShotRecord> shots = new ArrayList<>();
    final Map<String, Leaderboards.Board> leaderboards = new LinkedHashMap<>();
    long nextId = 1000;

    // Other services
    final JsonArray ratEvents = new JsonArray();
    final Set<String> ratCookies = new HashSet<>();
    final JsonArray inAppMessages = new JsonArray();
    final JsonArray inAppEvents = new JsonArray();
    final Map<String, JsonObject> pushDevices = new LinkedHashMap<>();
    final JsonArray pushHistory = new JsonArray();
    final Map<String, JsonObject> smsAuth = new LinkedHashMap<>();
    final JsonArray smsOutbox = new JsonArray();
    final Map<String, JsonObject> barcodes = new LinkedHashMap<>();
    JsonElement adBanner;
    JsonElement maintenance;

    static final class Token {
        String access;
        String refresh;
        String memberId;
        String clientId;
        String scope;
        long expiresAt;
    }

    static final class Challenge {
        String id;
        String pageId;
        String key;
        String mask;
        long seed;
        boolean used;
    }

    private Store(JsonObject seed, int port) {
        this.base = "http://localhost:" + port;
        this.seed = seed;
        List<String> defaultClubs = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("clubs").getAsJsonArray("default")) {
            defaultClubs.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            Member m = new Member(e.getAsJsonObject(), defaultClubs);
            members.put(m.memberId, m);
        }
        for (JsonElement e : seed.getAsJsonArray("facilities")) {
            JsonObject f = e.getAsJsonObject();
            facilities.put(f.get("facility_id").getAsString(), f);
            for (JsonElement s : f.getAsJsonArray("sets")) {
                setsById.put(s.getAsJsonObject().get("set_id").getAsString(), s.getAsJsonObject());
                facilityOfSet.put(s.getAsJsonObject().get("set_id").getAsString(), f);
            }
            for (JsonElement c : f.getAsJsonArray("courses")) {
                coursesById.put(c.getAsJsonObject().get("course_id").getAsString(), c.getAsJsonObject());
                facilityOfCourse.put(c.getAsJsonObject().get("course_id").getAsString(), f);
            }
        }
        adBanner = seed.get("ad_banner");
        maintenance = seed.get("maintenance");
    }

    /**
     * Reads the seed from the system property localserver.seed, else the class path resource
     * localserver/seed.json, else stubs/localserver/seed.json beside the working folder or the
     * compiled classes. Seed URLs on localhost:8089 are moved to the port in use.
     */
    static Store load(int port) throws IOException {
        String text = null;
        String path = System.getProperty("localserver.seed");
        if (path != null) {
            text = Files.readString(new File(path).toPath(), StandardCharsets.UTF_8);
        }
        if (text == null) {
            try (InputStream in = Store.class.getResourceAsStream("/localserver/seed.json")) {
                if (in != null) {
                    text = LocalServer.readAll(in);
                }
            }
        }
        if (text == null) {
            for (File f : candidates()) {
                if (f.isFile()) {
                    text = Files.readString(f.toPath(), StandardCharsets.UTF_8);
                    break;
                }
            }
        }
        if (text == null) {
            throw new IOException("seed.json not found: set -Dlocalserver.seed=PATH");
        }
        text = text.replace("http://localhost:" + LocalServer.DEFAULT_PORT, "http://localhost:" + port);
        return new Store(JsonParser.parseString(text).getAsJsonObject(), port);
    }

    private static List<File> candidates() {
        List<File> out = new ArrayList<>();
        File dir = new File(System.getProperty("user.dir"));
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParentFile()) {
            out.add(new File(dir, "stubs/localserver/seed.json"));
            out.add(new File(dir, "localserver/seed.json"));
        }
        try {
            File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 4 && classes != null; i++, classes = classes.getParentFile()) {
                out.add(new File(classes, "stubs/localserver/seed.json"));
                out.add(new File(classes, "localserver/seed.json"));
            }
        } catch (URISyntaxException | RuntimeException e) {
            // no code source: the other places are tried
        }
        return out;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 255));
        }
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---- ID service: members and tokens ----

    Member checkPassword(String memberId, String password) {
        Member m = memberId == null ? null : members.get(memberId);
        return m != null && m.password.equals(password) ? m : null;
    }

    Token issue(String memberId, String clientId, String scope) {
        Token t = new Token();
        t.access = randomHex(24);
        t.refresh = memberId == null ? "" : randomHex(24);
        t.memberId = memberId;
        t.clientId = clientId;
        t.scope = scope == null ? "" : scope;
        t.expiresAt = now() + TOKEN_LIFETIME_SECONDS * 1000;
        accessTokens.put(t.access, t);
        if (memberId != null) {
            refreshTokens.put(t.refresh, t);
        }
        return t;
    }

    void revoke(Token t) {
        accessTokens.remove(t.access);
        refreshTokens.remove(t.refresh);
    }

    /** The live token of the given value, or null when unknown, cancelled or expired. */
    Token valid(String access) {
        Token t = access == null ? null : accessTokens.get(access);
        if (t != null && t.expiresAt < now()) {
            accessTokens.remove(access);
            return null;
        }
        return t;
    }

    /** The member of a live member token, or null. */
    Member memberOf(String access) {
        Token t = valid(access);
        return t == null || t.memberId == null ? null : members.get(t.memberId);
    }

    Member memberByUserId(String userId) {
        for (Member m : members.values()) {
            if (m.userId.equals(userId)) {
                return m;
            }
        }
        return null;
    }

    // ---- ID service: the proof-of-work challenge ----

    Challenge newChallenge(String pageId) {
        Challenge c = new Challenge();
        c.id = randomHex(16);
        c.pageId = pageId;
        c.key = randomHex(4);
        c.mask = Integer.toHexString(RANDOM.nextInt(0x10000));
        c.seed = RANDOM.nextLong();
        challenges.put(c.id, c);
        return c;
    }

    /**
     * Checks a solved challenge: the guess is 16 ASCII bytes starting with the challenge key whose
     * MurmurHash3 (x64, seeded with the challenge seed) gives the challenge mask, as the client's
     * ProofOfWork computes it. A challenge is used once.
     */
    boolean verify(String challengeId, String pageId, String guess) {
        Challenge c = challengeId == null ? null : challenges.get(challengeId);
        if (c == null || c.used || guess == null || (pageId != null && c.pageId != null && !c.pageId.equals(pageId))) {
            return false;
        }
        c.used = true;
        byte[] array = guess.getBytes(StandardCharsets.US_ASCII);
        if (array.length != 16 || !guess.startsWith(c.key)) {
            return false;
        }
        return Long.valueOf(c.mask, 16) == powHash(array, c.seed);
    }

    static long powHash(byte[] array, long sessionId) {
        // This reads exactly bytes 0 to 15 as one block and mixes in a fixed length of 16, so it
        // agrees with MurmurHash3 x64_128 only for 16-byte input, which verify enforces. Of the
        // result, only the top 16 bits of the first 64-bit half are kept, which fits the 0 to
        // 0xffff range of a challenge mask.
        long len = 16;
        long h1 = sessionId;
        long h2 = sessionId;
        long k1 = 0;
        long k2 = 0;
        for (int i = 7; i >= 0; i--) {
            k1 |= ((long) array[i] & 255) << (8 * i);
        }
        k1 *= 0x87C37B91114253D5L;
        k1 = Long.rotateLeft(k1, 31);
        k1 *= 0x4CF5AD432745937FL;
        h1 ^= k1;
        h1 = Long.rotateLeft(h1, 27);
        h1 += h2;
        h1 = h1 * 5 + 0x52dce729;
        for (int i = 15; i >= 8; i--) {
            k2 |= ((long) array[i] & 255) << (8 * (i - 8));
        }
        k2 *= 0x4CF5AD432745937FL;
        k2 = Long.rotateLeft(k2, 33);
        k2 *= 0x87C37B91114253D5L;
        h2 ^= k2;
        h2 = Long.rotateLeft(h2, 31);
        h2 += h1;
        h2 = h2 * 5 + 0x38495ab5;
        h1 ^= len;
        h2 ^= len;
        h1 += h2;
        h2 += h1;
        h1 ^= h1 >>> 33;
        h1 *= 0xff51afd7ed558ccdL;
        h1 ^= h1 >>> 33;
        h1 *= 0xc4ceb9fe1a85ec53L;
        h2 ^= h2 >>> 33;
        h2 *= 0xff51afd7ed558ccdL;
        h2 ^= h2 >>> 33;
        h2 *= 0xc4ceb9fe1a85ec53L;
        return (h1 ^ h1 >>> 33) + (h2 ^ h2 >>> 33) >>> 48;
    }
}
