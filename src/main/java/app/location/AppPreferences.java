/*
 * Wraps two stores behind one lazily created shared instance: a plain preferences file and an
 * encrypted one. The plain store holds flags, per-round upload counters, the four tab toggles and
 * the JSON rounds list. The encrypted store holds the logged-in user's JSON and the set of
 * unfinished leaderboard ids. The encrypted store can be null, and each method that uses it checks
 * for that, logging or returning a default instead. The tab toggles follow the stored round id, so
 * moving to another round turns all of them back on. needsReset and reset compare the installed
 * version with the stored one and rewrite the per-version flags.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.common.AppSession;
import app.common.NetworkUtils;
import timber.log.Timber;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

public final class AppPreferences {
    public static final Object instanceLock = new Object();
    /**
     * Built by the first getInstance call, which must pass a non-null context. Later calls ignore
     * their argument, and the plain-store methods use prefs directly.
     */
    public static AppPreferences instance;
    /**
     * Plain store; stays null when the instance is built without a context.
     */
    public SharedPreferences prefs;
    /**
     * Null without a context, or when creating the encrypted store threw.
     */
    public SharedPreferences encryptedPrefs;
    /** The installed app's version name; null without a context. */
    private String installedVersion;

    public AppPreferences(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences("ProPrefs", Context.MODE_PRIVATE);
            installedVersion = AppSession.readAppVersion(context);
            try {
                // The master key comes from the AES-256-GCM key spec. Preference keys are
                // encrypted with AES-256-SIV and values with AES-256-GCM. A failure is logged and
                // leaves the encrypted features switched off rather than crashing.
                encryptedPrefs = EncryptedSharedPreferences.create("EncryptedProPrefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (GeneralSecurityException | IOException e) {
                Timber.e(e, "encryptedSharedPreferences initialization failure");
                encryptedPrefs = null;
            }
        }

    }
    /**
     * Only the first call constructs anything; each later call returns the same instance whatever
     * context it gets.
     */
    public static synchronized AppPreferences getInstance(@Nullable Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                instance = new AppPreferences(context);
            }
        }
        return instance;
    }
    public boolean areNotificationsEnabled() {
        return prefs.getBoolean("notifications", false);
    }

    /**
     * Returns the user JSON, or "" when the encrypted store is missing or the key is unset. The
     * debug log records only whether a value was found, never the value.
     */
    public String getUserCompleteInfo() {
        String ret = "";
        if (encryptedPrefs == null) Timber.w("getEncryptedValueForKey(%s) encryptedSharedPreferences is NULL", "userCompleteInfo");
        else ret = encryptedPrefs.getString("userCompleteInfo", "");
        Timber.d("getEncryptedValueForKey(%s) found:%s", "userCompleteInfo", ret != null && !ret.isEmpty());
        return ret;
    }

    /**
     * A mismatch writes the defaults but does not store roundId. Until setCurrentRoundId records
     * that round, each query for it resets again and answers true.
     */
    public boolean isSectionEnabled(long roundId, RakPrileNiaActivity.PrileNiaTab section) {
        // A different stored round resets all sections to their defaults
        if(prefs.getLong("currentRoundIdOnDB", -1) != roundId) {
            resetPrileNiaSections();
            return true;
        }
        // Each tab reads a key named after its enum constant and defaults to true. A constant
        // outside these four answers false.
        switch (section) {
            case SCORE:
                return prefs.getBoolean(RakPrileNiaActivity.PrileNiaTab.SCORE.name(),true);
            case LEADERBOARD:
                return prefs.getBoolean(RakPrileNiaActivity.PrileNiaTab.LEADERBOARD.name(),true);
            case CHAT:
                return prefs.getBoolean(RakPrileNiaActivity.PrileNiaTab.CHAT.name(),true);
            case SETTINGS:
                return prefs.getBoolean(RakPrileNiaActivity.PrileNiaTab.SETTINGS.name(),true);
            default:return false;
        }
    }

    /**
     * Gives null when nothing or an empty string was saved. saveRoundsList writes "" for a null
     * list or a failed serialization, so both cases read back as null.
     */
    public ArrayList<ScoreHistory> getRoundsList() {
        String json = prefs.getString("rounds_list", null);
        if(json == null || json.isEmpty()) return null;
        // The TypeToken subclass carries the full generic type, so Gson builds ScoreHistory
        // elements rather than plain maps.
        return (ArrayList<ScoreHistory>) NetworkUtils.getGson().fromJson(json, new ScoreHistoryListType().getType());
    }

    /**
     * Each round has its own counter key, "scoreUploadCount" plus the id. For example, round "42"
     * uses "scoreUploadCount42". The first call returns 1, and resetForNewAppVersion sets every
     * such counter back to 0.
     */
    public int incrementScoreUploadCount(String currentRoundIdOnDB) {
        int scoreUploadCount = prefs.getInt("scoreUploadCount" + currentRoundIdOnDB, 0);
        scoreUploadCount++;
        prefs.edit().putInt("scoreUploadCount" + currentRoundIdOnDB, scoreUploadCount).apply();
        return scoreUploadCount;
    }

    public boolean isGuestMode() {
        return prefs.getBoolean("guest_mode", false);
    }

    public boolean isHonorFeatureEnabled() {
        return prefs.getBoolean("honor_feature", false);
    }
    /**
     * Unfinished when the id is in the encrypted set. Failing that, it is unfinished when the
     * round's course reports zero or fewer holes. Without an encrypted store the answer is always
     * false.
     */
    public boolean isLeaderboardUnfinished(String id, Round round) {
        boolean unfinished = false;
        if (encryptedPrefs != null) {
            Set<String> leaderboardUnfinished = encryptedPrefs.getStringSet("flag_unfinished_leaderboard_setting", new HashSet<>());
            unfinished = leaderboardUnfinished.contains(id);
            if (!unfinished && round != null && round.getCourseInfo() != null) {
                unfinished = round.getCourseInfo().getHoles() <= 0;
            }
        }
        return unfinished;
    }
    public void removeEncryptedValue(String key) {
        if(encryptedPrefs == null) Timber.w("removeEncryptedKey(%s) encryptedSharedPreferences is NULL", key);
        else {
            SharedPreferences.Editor encryptionEditor;
            (encryptionEditor = encryptedPrefs.edit()).remove(key);
            // commit writes synchronously, so the key is gone before this method returns.
            encryptionEditor.commit();
        }
    }

    /**
     * The plain flags are written even when the encrypted store is missing; in that case the user
     * JSON stays where it was.
     */
    public void clearLoggedUser() {
        prefs.edit().putBoolean("user_login", false).putBoolean("show_rate_dialog", false).apply();

        if(encryptedPrefs == null) Timber.w("removeLoggedUser encryptedSharedPreferences is NULL");
        else {
            SharedPreferences.Editor encryptionEditor;
            (encryptionEditor = encryptedPrefs.edit()).putString("userCompleteInfo", null);
            encryptionEditor.apply();
        }
    }

    /**
     * Turns all four tab toggles back on. Callers run it whenever the tracked round id changes.
     */
    public void resetPrileNiaSections() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.SCORE.name(),true);
        editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.LEADERBOARD.name(),true);
        editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.CHAT.name(),true);
        editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.SETTINGS.name(),true);
        editor.apply();
        editor.commit();
    }

    /**
     * A serialization error is swallowed and leaves json empty. That still overwrites any earlier
     * list, and getRoundsList then returns null.
     */
    public void saveRoundsList(ArrayList<ScoreHistory> roundsList) {
        String json = "";
        if(roundsList != null) {
            try {
                json = NetworkUtils.getGson().toJson(roundsList);
            } catch (Exception ignored) {
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rounds_list", json);
        editor.apply();
        editor.commit();
    }

    public void setNotificationsEnabled(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notifications", enable);
        editor.apply();
        editor.commit();
    }

    /**
     * The login flag is set even when the encrypted store is missing, in which case no user JSON
     * is saved.
     */
    public void setLoggedUser(UserInfo info) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("user_login", true);
        editor.apply();

        if(encryptedPrefs == null) Timber.w("setLoggedUser encryptedSharedPreferences is NULL");
        else {
            SharedPreferences.Editor encryptionEditor = encryptedPrefs.edit();
            String jsonValue = NetworkUtils.getGson().toJson(info);
            encryptionEditor.putString("userCompleteInfo", jsonValue);
            encryptionEditor.apply();
        }
    }
    public void setPendingRound(String userId, boolean thereIsPending) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("thereIsAPendingRound", thereIsPending);
        // The user id is kept only while a round is pending for a known user. Otherwise it is
        // cleared, since putString with null removes the key.
        if (thereIsPending && userId != null)
            editor.putString("pendingRoundUserId", userId);
        else
            editor.putString("pendingRoundUserId", null);
        editor.apply();
    }

    /**
     * Key matching is by substring. Any key containing "scoreUploadCount" goes to 0 and any
     * containing "Rated" goes to false, wherever the text appears in the key.
     */
    public void resetForNewAppVersion(String actualVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appVersion", actualVersion);
        // getAll returns the keys as stored before this editor's pending changes, so the loop
        // walks the existing entries.
        Map<String, ?> keyValues = prefs.getAll();
        for (Map.Entry<String, ?> entry : keyValues.entrySet()) {

            if (entry.getKey().contains("scoreUploadCount")) {
                editor.putInt(entry.getKey(), 0);
            }
            if (entry.getKey().contains("Rated")) {
                editor.putBoolean(entry.getKey(), false);
            }
        }
        editor.putBoolean("user_rated_app", false);
        editor.putBoolean("reviewDialogAlreadyShown", false);
        editor.apply();
        editor.commit();
        // Runs after the first batch is saved and writes through its own editor.
        setShowRateDialog(false);

        editor = prefs.edit();
        editor.putBoolean("show_info_dialog", true);
        editor.apply();
        editor.commit();
    }
    /** True when the installed version is not the one resetForNewAppVersion last stored. */
    public boolean needsReset() {
        // Returns false when no version could be read. With no stored appVersion, as on a fresh
        // install, it returns true.
        return installedVersion != null && !installedVersion.equals(prefs.getString("appVersion", null));
    }

    /** Resets the per-version flags for the installed version. */
    public void reset() {
        resetForNewAppVersion(installedVersion);
    }

    public void setCurrentRoundId(long roundId) {
        // Resetting before the id is stored means a later isSectionEnabled call for the same id
        // reads the saved toggles instead of resetting again.
        if(prefs.getLong("currentRoundIdOnDB", -1) != roundId) {
            resetPrileNiaSections();
        }
        prefs.edit().putLong("currentRoundIdOnDB", roundId).apply();
    }

    /**
     * Time of the newest watch analytics event already tracked, so that replayed events are not
     * counted twice; -1 until one is tracked.
     */
    public long getLastTrackAnalyticsTimestampFromWear() {
        return prefs.getLong("lastTrackAnalyticsTimestampFromWear", -1L);
    }

    public void setLastTrackAnalyticsTimestampFromWear(long timestamp) {
        prefs.edit().putLong("lastTrackAnalyticsTimestampFromWear", timestamp).apply();
    }

    /** The round sync state stored for the user, 0 until one is stored. */
    public int getSyncState(String userId) {
        return prefs.getInt("syncState" + userId, 0);
    }

    /** Marks that a finished round still waits to be synced. */
    public void setSyncPending(boolean pending) {
        prefs.edit().putBoolean("syncPending", pending).apply();
    }

    public void setGuestMode(boolean guestMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("guest_mode", guestMode);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes only the given tab's key. The switch has no default, so any other constant writes
     * nothing, though apply and commit still run.
     */
    public void setSectionEnabled(RakPrileNiaActivity.PrileNiaTab section, boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        switch (section) {
            case SCORE:
                editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.SCORE.name(),enable);
                break;
            case LEADERBOARD:
                editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.LEADERBOARD.name(),enable);
                break;
            case CHAT:
                editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.CHAT.name(),enable);
                break;
            case SETTINGS:
                editor.putBoolean(RakPrileNiaActivity.PrileNiaTab.SETTINGS.name(),enable);
                break;
        }
        editor.apply();
        editor.commit();
    }

    public void setShowRateDialog(boolean show) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_rate_dialog", show);
        editor.apply();
        editor.commit();
    }
    public void clearCurrentRoundId() {
        // Afterwards the stored id reads as -1, so the next round id other than -1 resets the
        // tabs.
        prefs.edit().remove("currentRoundIdOnDB").apply();
    }

    public void clearUnfinishedLeaderboard(String id) {
        if (encryptedPrefs != null) {
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            Set<String> leaderboardUnfinished = encryptedPrefs.getStringSet("flag_unfinished_leaderboard_setting", new HashSet<>());
            if (leaderboardUnfinished.contains(id)) {
                // The set returned by getStringSet must not be modified, so a copy is edited and
                // written back. Nothing is written when the id is absent.
                leaderboardUnfinished = new HashSet<>(leaderboardUnfinished);
                leaderboardUnfinished.remove(id);
                SharedPreferences.Editor preferencesEditor = editor;
                preferencesEditor.putStringSet("flag_unfinished_leaderboard_setting", leaderboardUnfinished);
                preferencesEditor.apply();
            }
        }
    }
}
