/*
 * Tracks one file download: ids, name, type, source URL, local location, progress values, two task
 * flags and a plan id, each held in a field with pass-through accessors. Size, downloaded length
 * and percent are separate strings that this class never relates. So a caller that sets size "200"
 * and downlen "50" must also set percent itself, and readers must parse all three.
 */
package com.selberel.pma.entity;

public class FileDownLoadBean {
    /**
     * download_file_id and download_id are distinct fields with separate accessors; neither is
     * filled from the other.
     */
    private String download_file_id;
    private String download_file_name;
    private String download_file_type;
    private String download_file_url;
    private String download_id;
    private String download_file_localaddr;
    /**
     * Stored as text, unlike the two boolean task flags, and not derived from them or from the
     * progress values.
     */
    private String download_is_complete;
    private String download_file_size;
    private String download_file_downlen;
    /**
     * Not computed here; it holds whatever text was last set, and null until then.
     */
    private String download_file_percent;
    /**
     * Defaults to false, as does download_task_fail. The two flags are independent, so setting one
     * never changes the other and both can be true at once.
     */
    private boolean download_task_run;  //true正在下载，false停止下载
    private boolean download_task_fail;
    private String study_plan_id;

    public String getDownload_id() {
        return download_id;
    }

    public void setDownload_id(String download_id) {
        this.download_id = download_id;
    }

    public String getStudy_plan_id() {
        return study_plan_id;
    }

    public void setStudy_plan_id(String study_plan_id) {
        this.study_plan_id = study_plan_id;
    }

    public String getDownload_file_id() {
        return download_file_id;
    }

    public void setDownload_file_id(String download_file_id) {
        this.download_file_id = download_file_id;
    }

    public String getDownload_file_name() {
        return download_file_name;
    }

    public void setDownload_file_name(String download_file_name) {
        this.download_file_name = download_file_name;
    }

    public String getDownload_file_type() {
        return download_file_type;
    }

    public void setDownload_file_type(String download_file_type) {
        this.download_file_type = download_file_type;
    }

    public String getDownload_file_url() {
        return download_file_url;
    }

    public void setDownload_file_url(String download_file_url) {
        this.download_file_url = download_file_url;
    }

    public String getDownload_file_localaddr() {
        return download_file_localaddr;
    }

    public void setDownload_file_localaddr(String download_file_localaddr) {
        this.download_file_localaddr = download_file_localaddr;
    }

    public String getDownload_is_complete() {
        return download_is_complete;
    }

    public void setDownload_is_complete(String download_is_complete) {
        this.download_is_complete = download_is_complete;
    }

    public String getDownload_file_size() {
        return download_file_size;
    }

    public void setDownload_file_size(String download_file_size) {
        this.download_file_size = download_file_size;
    }

    public String getDownload_file_downlen() {
        return download_file_downlen;
    }

    public void setDownload_file_downlen(String download_file_downlen) {
        this.download_file_downlen = download_file_downlen;
    }

    public String getDownload_file_percent() {
        return download_file_percent;
    }

    public void setDownload_file_percent(String download_file_percent) {
        this.download_file_percent = download_file_percent;
    }

    public boolean isDownload_task_run() {
        return download_task_run;
    }

    public void setDownload_task_run(boolean download_task_run) {
        this.download_task_run = download_task_run;
    }

    public boolean isDownload_task_fail() {
        return download_task_fail;
    }

    public void setDownload_task_fail(boolean download_task_fail) {
        this.download_task_fail = download_task_fail;
    }
}
