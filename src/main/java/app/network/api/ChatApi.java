/*
 * Retrofit declarations for group chat, service accounts, message lists and nearby people; each
 * returns an unexecuted Call that the caller must enqueue or execute. Writes to a group are mostly
 * form-encoded POSTs keyed by gid, while lists page by page number, last_id or cursor depending on
 * the endpoint. Two endpoints are declared twice with different identifier fields, and each
 * overload sends only its own field.
 */
package app.network.api;

import com.mirinor.entity.chat.AddGroupCheckEntity;
import com.mirinor.entity.chat.ChatCommentMessageEntity;
import com.mirinor.entity.chat.ChatFriendEntity;
import com.mirinor.entity.chat.ChatGroupConnectedHomePageEntity;
import com.mirinor.entity.chat.ChatMessageEntity;
import com.mirinor.entity.chat.EnterServiceListEntity;
import com.mirinor.entity.chat.GroupCanCreateEntity;
import com.mirinor.entity.chat.GroupDetailEntity;
import com.mirinor.entity.chat.GroupInfoEntity;
import com.mirinor.entity.chat.GroupInformEntity;
import com.mirinor.entity.chat.GroupMemberAddEntity;
import com.mirinor.entity.chat.GroupMembersEntity;
import com.mirinor.entity.chat.GroupPendEntity;
import com.mirinor.entity.chat.GroupSelectContactsEntity;
import com.mirinor.entity.chat.GroupsEntity;
import com.mirinor.entity.chat.MyGroupEntity;
import com.mirinor.entity.chat.RelateEntity;
import com.mirinor.entity.chat.ResultContactsEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.CanAddGroupEntity;
import com.qianfanyun.base.entity.chat.ChatInsertBean;
import com.qianfanyun.base.entity.chat.ChatPermissionEntity;
import com.qianfanyun.base.entity.chat.InfoFlowNearByPeople;
import com.qianfanyun.base.entity.chat.RecommendListEntity;
import com.qianfanyun.base.entity.chat.service.ServiceDetailEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface ChatApi {
    /**
     * serviceId picks the service account and page pages its detail data.
     */
    @GET("user/service-account-info")
    Call<BaseEntity<ServiceDetailEntity.DataEntity>> getServiceAccountInfo(@Query("serviceId") int serviceId, @Query("page") int page);

    @GET("user/service-account-list")
    Call<BaseEntity<List<EnterServiceListEntity.DataEntity>>> getServiceAccountList();

    @FormUrlEncoded
    @POST("chatgroup/quit")
    Call<BaseEntity<Void>> quitGroup(@Field("gid") int gid);

    /**
     * Pages by last_id rather than page, the same parameter deleteJiaoyouMessage sends.
     */
    @GET("message/jiaoyou-message-list")
    Call<BaseEntity<List<ChatFriendEntity.ChatFriendData>>> getJiaoyouMessageList(@Query("last_id") int lastId);

    /**
     * ignore is sent as an int flag next to the string group id.
     */
    @FormUrlEncoded
    @POST("chatgroup/set-ignore")
    Call<BaseEntity<String>> setGroupIgnore(@Field("group_id") String groupId, @Field("ignore") int ignore);

    @FormUrlEncoded
    @POST("user/profile-chatgroup")
    Call<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>> getProfileChatGroup(@Field("page") int page);

    /**
     * A GET with a type query whose response carries no data, only the wrapper.
     */
    @GET("message/clear")
    Call<BaseEntity<Void>> clearMessages(@Query("type") int type);

    /**
     * Shares chatgroup/is-forbid with isForbidByEid; this overload posts only im_group_id.
     */
    @FormUrlEncoded
    @POST("chatgroup/is-forbid")
    Call<BaseEntity<ChatPermissionEntity>> isForbidByImGroupId(@Field("im_group_id") String imGroupId);

    @GET("service/recommend-list")
    Call<BaseEntity<List<RecommendListEntity.KeyWordEntity>>> getServiceRecommendList(@Query("serviceId") int serviceId);

    @FormUrlEncoded
    @POST("chatgroup/group-notice")
    Call<BaseEntity<GroupInformEntity.DataEntity>> getGroupNotice(@Field("page") int page);

    @FormUrlEncoded
    @POST("chatgroup/apply-info")
    Call<BaseEntity<AddGroupCheckEntity.DataEntity>> getApplyInfo(@Field("apply_id") int applyId);

    @FormUrlEncoded
    @POST("user/profile-chatgroup-switch")
    Call<BaseEntity<RelateEntity.DataBean>> switchProfileChatGroup(@Field("gid") int gid);

    /**
     * Same endpoint as isForbidByImGroupId, but the group is identified by eid.
     */
    @FormUrlEncoded
    @POST("chatgroup/is-forbid")
    Call<BaseEntity<ChatPermissionEntity>> isForbidByEid(@Field("eid") String eid);

    /**
     * Shares chatgroup/info with getGroupInfoByEid; only im_group_id is posted.
     */
    @FormUrlEncoded
    @POST("chatgroup/info")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupInfoByImGroupId(@Field("im_group_id") String imGroupId);

    @FormUrlEncoded
    @POST("chatgroup/apply-add")
    Call<BaseEntity<Void>> applyAddGroup(@Field("gid") int gid, @Field("reason") String reason);

    /**
     * Pages by cursor, unlike the page-numbered group lists.
     */
    @GET("message/reply-notice-list")
    Call<BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>>> getReplyNoticeList(@Query("cursor") int cursor);

    /**
     * type and reason go in one form body; a null reason is left out of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("chatgroup/apply-verify")
    Call<BaseEntity<Void>> verifyApply(@Field("apply_id") int applyId, @Field("type") int type, @Field("reason") String reason);

    @GET("chatgroup/follow-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getFollowUserList(@Query("gid") int gid);

    @GET("user/followers")
    Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> getFollowers();

    /**
     * Takes the same name, cover and desc fields as createGroup, plus the gid of an existing
     * group.
     */
    @FormUrlEncoded
    @POST("chatgroup/create-again")
    Call<BaseEntity<Void>> createGroupAgain(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    @FormUrlEncoded
    @POST("chatgroup/can-add")
    Call<BaseEntity<CanAddGroupEntity.DataEntity>> canAddGroup(@Field("gid") int gid);

    @FormUrlEncoded
    @POST("chatgroup/create")
    Call<BaseEntity<Void>> createGroup(@Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    @GET("message/service-recommend")
    Call<BaseEntity<List<ChatInsertBean>>> getServiceRecommend();

    @FormUrlEncoded
    @POST("chatgroup/info")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupInfoByEid(@Field("eid") String eid);

    @GET("message/jiaoyou-message-list-del")
    Call<BaseEntity<Void>> deleteJiaoyouMessage(@Query("last_id") int lastId);

    @FormUrlEncoded
    @POST("chatgroup/change-search")
    Call<BaseEntity<Void>> changeGroupSearch(@Field("gid") int gid, @Field("type") int type);

    @GET("chatgroup/list")
    Call<BaseEntity<GroupsEntity.GroupsList>> getGroupList(@Query("page") int page);

    @FormUrlEncoded
    @POST("chatgroup/close")
    Call<BaseEntity<Void>> closeGroup(@Field("gid") int gid, @Field("type") int type);

    /**
     * Unlike the form-encoded group calls, the whole map is serialized as the request body by the
     * configured converter, so its keys become the body's field names.
     */
    @POST("chatgroup/invite-user")
    Call<BaseEntity<GroupMemberAddEntity.DataEntity>> inviteUser(@Body Map<String, Object> map);

    /**
     * Any null among name, cover or desc is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("chatgroup/modify")
    Call<BaseEntity<Void>> modifyGroup(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    /**
     * A POST with no parameters and no body.
     */
    @POST("site/welcome")
    Call<BaseEntity<Void>> sendWelcome();

    /**
     * Paged by page; getMyAllGroups below takes no page and decodes into the same MyGroupList
     * type.
     */
    @GET("chatgroup/my-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroups(@Query("page") int page);

    @GET("chatgroup/my-all-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyAllGroups();

    @GET("chatgroup/group-user-list")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> getGroupUserList(@Query("gid") int gid, @Query("page") int page);

    @FormUrlEncoded
    @POST("chatgroup/modify-notice")
    Call<BaseEntity<Void>> modifyGroupNotice(@Field("gid") int gid, @Field("notice") String notice);

    @GET("chatgroup/at-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getAtUserList(@Query("gid") int gid);

    @FormUrlEncoded
    @POST("chatgroup/info-for-apply")
    Call<BaseEntity<GroupInfoEntity.DataEntity>> getGroupInfoForApply(@Field("gid") int gid);

    /**
     * text is URL-encoded into the query string by Retrofit.
     */
    @GET("chatgroup/search-user")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> searchGroupUser(@Query("gid") int gid, @Query("text") String text);

    /**
     * Coordinates travel as strings, so their precision is whatever the caller formatted; the four
     * int filters are always sent, zeros included.
     */
    @FormUrlEncoded
    @POST("user/near-list")
    Call<BaseEntity<List<InfoFlowNearByPeople>>> getNearList(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("gender") int gender, @Field("expirelimit") int expireLimit, @Field("age") int age, @Field("page") int page);

    /**
     * type and last_id are strings here, so a null last_id drops the parameter instead of sending
     * 0.
     */
    @GET("message/list")
    Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> getMessageList(@Query("type") String type, @Query("last_id") String lastId);

    /**
     * Takes no parameters; returns GroupCanCreateData.
     */
    @POST("chatgroup/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> canCreateGroup();

    @FormUrlEncoded
    @POST("chatgroup/create-info")
    Call<BaseEntity<GroupPendEntity.GroupPendData>> getGroupCreateInfo(@Field("gid") int gid);

    @GET("chatgroup/search")
    Call<BaseEntity<GroupsEntity.GroupsList>> searchGroup(@Query("page") int page, @Query("text") String text);

    @POST("wallet/clear-wallet-notice")
    Call<BaseEntity<Void>> clearWalletNotice();

    /**
     * The map is serialized whole as the request body, as in inviteUser.
     */
    @POST("chatgroup/del-user")
    Call<BaseEntity<Void>> deleteGroupUser(@Body Map<String, Object> map);

    @POST("user/del-lbs-info")
    Call<BaseEntity<Void>> deleteLbsInfo();
}
