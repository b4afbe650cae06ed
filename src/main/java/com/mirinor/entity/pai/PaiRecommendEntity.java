/*
 * Mirrors the Pai tab reply as nested static classes. The outer object holds ret, text and one
 * DataEntity. DataEntity holds five lists and a flag, and each post in list nests its own likes
 * and replies lists. The Pai adapters read pieces of it: PaiRecommendAdPagerAdapter takes the
 * TopAdEntity list and PaiRecommendTodayHotAdapter the BarEntity list. No field has an
 * initializer, so everything keeps Java defaults until a setter or the parser fills it: ints 0,
 * the boolean false, strings and lists null.
 */
package com.mirinor.entity.pai;

import java.util.List;

/**
 * The Pai tab's reply: the header sections (top ads, recommended topics, today's hot, the users
 * active in the last 24 hours) and a page of posts with their likes and replies.
 */
public class PaiRecommendEntity {

    /**
     * A plain int result code, 0 until set; this class attaches no meaning to any value.
     */
    private int ret;
    private String text;
    /**
     * One object rather than a list, unlike RewardListEntity's data; null until set.
     */
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Groups every section of the tab. Each list is independent and can be null on its own, so a
     * caller must check each section it reads rather than only data itself.
     */
    public static class DataEntity {

        /**
         * Handed to PaiRecommendAdPagerAdapter.setData, which copies it into its own list, one
         * banner page per entry.
         */
        private List<TopAdEntity> top_ad;
        private List<TopicsEntity> topics;
        /**
         * The only boolean in the reply, false by default. This class itself never reads it
         * against topics.
         */
        private boolean close_topics_cover;
        /**
         * Handed to PaiRecommendTodayHotAdapter.setData, which copies it and shows one column per
         * entry.
         */
        private List<BarEntity> bar;
        private List<UsersEntity> users;
        private List<ListEntity> list;

        public List<TopAdEntity> getTop_ad() {
            return top_ad;
        }

        public void setTop_ad(List<TopAdEntity> top_ad) {
            this.top_ad = top_ad;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsEntity> topics) {
            this.topics = topics;
        }

        public boolean isClose_topics_cover() {
            return close_topics_cover;
        }

        public void setClose_topics_cover(boolean close_topics_cover) {
            this.close_topics_cover = close_topics_cover;
        }

        public List<BarEntity> getBar() {
            return bar;
        }

        public void setBar(List<BarEntity> bar) {
            this.bar = bar;
        }

        public List<UsersEntity> getUsers() {
            return users;
        }

        public void setUsers(List<UsersEntity> users) {
            this.users = users;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One banner entry. Only img is read by the pager adapter, which parses it as the image
         * Uri; id is carried but not used there.
         */
        public static class TopAdEntity {

            private int id;
            private String img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

        }

        /**
         * One topic: an int id with a display name and an icon address, all plain values with
         * defaults until set.
         */
        public static class TopicsEntity {

            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }

        /**
         * One today-hot entry. The hot adapter parses cover as the picture Uri and sets title as
         * the one-line caption under it.
         */
        public static class BarEntity {

            private int id;
            private String title;
            private String cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

        }

        /**
         * One user entry: id, nickname and avatar address, with no link to the posts in list.
         */
        public static class UsersEntity {

            private int id;
            private String nickname;
            private String avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

        }

        /**
         * One post of the page. It repeats the author's nickname and avatar next to user_id and
         * names its topic by both topic_id and topic_name, so no lookup into topics is needed.
         */
        public static class ListEntity {

            private int id;
            private int user_id;
            private String nickname;
            private String avatar;
            private String content;
            private int topic_id;
            private String topic_name;
            /**
             * Kept as an int flag, not a boolean, and 0 until set.
             */
            private int is_liked;
            /**
             * Stored apart from the likes list; nothing here keeps the two in step, so like_num
             * need not equal the list's size.
             */
            private int like_num;
            private List<LikesEntity> likes;
            private List<RepliesEntity> replies;
            /**
             * Two separate strings for sharing: an address and a picture, both null when absent.
             */
            private String share_url;
            private String share_img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public List<LikesEntity> getLikes() {
                return likes;
            }

            public void setLikes(List<LikesEntity> likes) {
                this.likes = likes;
            }

            public List<RepliesEntity> getReplies() {
                return replies;
            }

            public void setReplies(List<RepliesEntity> replies) {
                this.replies = replies;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            /**
             * One entry of a post's likes list: the liking user's id and avatar address.
             */
            public static class LikesEntity {

                private int user_id;
                private String avatar;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

            }

            /**
             * One reply under a post, with its own id, the writer's user_id and nickname, the
             * text, and a second nickname in to_nickname.
             */
            public static class RepliesEntity {

                private int id;
                private int user_id;
                private String nickname;
                private String content;
                /**
                 * A bare string with no matching user id, so only the name is carried.
                 */
                private String to_nickname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTo_nickname() {
                    return to_nickname;
                }

                public void setTo_nickname(String to_nickname) {
                    this.to_nickname = to_nickname;
                }

            }
        }
    }
}
