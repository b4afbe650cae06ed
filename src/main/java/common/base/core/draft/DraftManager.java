/*
 * Stores each draft as a JSON string in a private preferences file, keyed by the decimal text of
 * its id, and hands out new ids from a counter kept in the same file. saveDraft copies its
 * arguments into a NewDraftEntity and writes it, and delete removes that key. Writes go through
 * apply, so they are queued to disk rather than awaited.
 */
package common.base.core.draft;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.mirinor.MyApplication;
import com.wangjing.dbhelper.model.NewDraftEntity;

/**
 * The draft box, in the app's own storage: one entry per draft, by its id.
 */
public class DraftManager {

    private static final String PREFS = "drafts";
    private static final String KEY_NEXT_ID = "next_id";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Saves a draft under draftId, or under a new id when draftId is null or -1; returns the id.
     */
    public static Long saveDraft(Long draftId, int targetId, String uid, String title, String content, int state,
                                 String fid, String forumName, int coverType, String cover, String publishJson, int type) {
        // The counter starts at 1 when absent, so the first new draft gets id 1 and leaves next_id
        // at 2.
        if (draftId == null || draftId == -1) {
            draftId = prefs().getLong(KEY_NEXT_ID, 1);
            prefs().edit().putLong(KEY_NEXT_ID, draftId + 1).apply();
        }
        NewDraftEntity draft = new NewDraftEntity();
        draft.setDraftId(draftId);
        draft.setTargetId(targetId);
        draft.setUid(uid);
        draft.setTitle(title);
        draft.setContent(content);
        draft.setState(state);
        draft.setFid(fid);
        draft.setForumName(forumName);
        draft.setCoverType(coverType);
        draft.setCover(cover);
        draft.setPublishJson(publishJson);
        draft.setType(type);
        // Draft keys are digit strings, so they never clash with next_id; saving with an existing
        // id, e.g. 5 under key "5", replaces that draft whole.
        prefs().edit().putString(String.valueOf(draftId), JSON.toJSONString(draft)).apply();
        return draftId;
    }

    public static void delete(Long draftId) {
        prefs().edit().remove(String.valueOf(draftId)).apply();
    }
}
