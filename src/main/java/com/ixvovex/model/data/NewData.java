package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NewData {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String cover;
    private String desc;
    private String time;
    @Generated(hash = 1931372829)
    public NewData(Long id, String title, String cover, String desc, String time) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.desc = desc;
        this.time = time;
    }
    @Generated(hash = 1454541530)
    public NewData() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCover() {
        return this.cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getDesc() {
        return this.desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
