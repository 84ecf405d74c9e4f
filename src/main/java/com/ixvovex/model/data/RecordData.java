package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RecordData {
    @Id(autoincrement = true)
    private Long id;
    private int type;
    private int money;
    private String time;
    private String time2;
    private int status;
    private String use;
    private String name;
    private String phone;
    private String remark;
    private String name2;
    @Generated(hash = 1762548103)
    public RecordData(Long id, int type, int money, String time, String time2,
            int status, String use, String name, String phone, String remark,
            String name2) {
        this.id = id;
        this.type = type;
        this.money = money;
        this.time = time;
        this.time2 = time2;
        this.status = status;
        this.use = use;
        this.name = name;
        this.phone = phone;
        this.remark = remark;
        this.name2 = name2;
    }
    @Generated(hash = 1863816245)
    public RecordData() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getMoney() {
        return this.money;
    }
    public void setMoney(int money) {
        this.money = money;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime2() {
        return this.time2;
    }
    public void setTime2(String time2) {
        this.time2 = time2;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getUse() {
        return this.use;
    }
    public void setUse(String use) {
        this.use = use;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getName2() {
        return this.name2;
    }
    public void setName2(String name2) {
        this.name2 = name2;
    }
}
