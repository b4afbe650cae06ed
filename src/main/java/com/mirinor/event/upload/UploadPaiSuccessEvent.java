/*
 * Holds the results of an upload: an int id, share link and image strings, video and cover
 * addresses, and a paiPublishAgainIndex. The only constructor takes just the id and the two share
 * strings, so video_url and cover_url stay null and paiPublishAgainIndex stays 0 until their
 * setters run. toString prints all six fields.
 */
package com.mirinor.event.upload;

public class UploadPaiSuccessEvent {

    private int id;//上传之后的报纸Id
    private String share_url;//上传之后的 详情页分享链接
    private String share_img;//上传之后的 详情页分享图片
    private String video_url;//视频地址
    private String cover_url;//视频封面地址

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public UploadPaiSuccessEvent(int id, String share_url, String share_img) {
        this.id = id;
        this.share_url = share_url;
        this.share_img = share_img;
    }

    /**
     * Not part of the constructor, so callers must call setPaiPublishAgainIndex or it reads 0.
     */
    private int paiPublishAgainIndex;

    public int getPaiPublishAgainIndex() {
        return paiPublishAgainIndex;
    }

    public void setPaiPublishAgainIndex(int paiPublishAgainIndex) {
        this.paiPublishAgainIndex = paiPublishAgainIndex;
    }

    /**
     * String fields are wrapped in single quotes and null ones print as null, so id 5 with no
     * video gives video_url='null'.
     */
    @Override
    public String toString() {
        return "UploadPaiSuccessEvent{" +
                "id=" + id +
                ", share_url='" + share_url + '\'' +
                ", share_img='" + share_img + '\'' +
                ", video_url='" + video_url + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", paiPublishAgainIndex=" + paiPublishAgainIndex +
                '}';
    }
}
