/*
 * Extends BaseBean with a data payload holding the reservation state and the current reservation
 * count, both as text.
 */
package com.talrera.bean;

public class ReserveBaseInfo extends BaseBean {
    private ReserveInfo data;

    public ReserveInfo getData() {
        return data;
    }

    public void setData(ReserveInfo data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so instances need an enclosing ReserveBaseInfo. The count must be
     * parsed before any numeric use.
     */
    public class ReserveInfo{
        private String  isReserve; //can预约 返回200 Y 已预约 返回200 F
        private String count;      //当前预约人数

        public String getIsReserve() {
            return isReserve;
        }

        public void setIsReserve(String isReserve) {
            this.isReserve = isReserve;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
