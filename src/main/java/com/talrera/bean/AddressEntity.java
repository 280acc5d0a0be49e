/*
 * Wraps the address reply: a code and message around a DataBean whose addrs list holds one
 * AddrsBean per address. Only AddrsBean is Serializable, so a single address can travel alone
 * while the outer reply cannot be serialized. Province, city, area, addr and is_default have
 * setters for editing in place; id, toname, phone, areaId and town are read-only.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's shipping addresses.
 */
public class AddressEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AddrsBean> addrs;

        public List<AddrsBean> getAddrs() {
            return addrs;
        }

        /**
         * Serializable with no serialVersionUID, so the JVM derives one from the class shape and
         * changing members breaks reading older serialized copies.
         */
        public static class AddrsBean implements Serializable {
            private int id;
            private String toname;
            private String phone;
            private String province;
            private String city;
            private String area;
            /**
             * Has no setter, so changing province, city or area through their setters leaves this
             * id as it was.
             */
            private String areaId;
            private String town;
            private String addr;
            /**
             * An int flag with a setter; 0 is also what an unset field holds.
             */
            private int is_default;

            public int getId() {
                return id;
            }

            public String getToname() {
                return toname;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAreaId() {
                return areaId;
            }

            public String getTown() {
                return town;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }
        }
    }
}
