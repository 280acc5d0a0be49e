/*
 * Groups event payload classes as static nested types. Most carry no fields, so a receiver can
 * only tell them apart by class. The rest hold a few public mutable fields that the sender fills
 * in.
 */
package com.talrera.bean;

import com.talrera.bean.live.LiveRoomBean;

public class EventTypes {

    public static class ChangeStatusBarColor {
        public int color;

        /**
         * ChangeStatusBarColor is the only event here whose value is set through a constructor;
         * the others use the default constructor.
         */
        public ChangeStatusBarColor(int color) {
            this.color = color;
        }
    }

    public static class UpdateDollDesc {
        public int position;

    }

    public static class AddressBook {

    }

    public static class WeiXinPaySuccess {

    }

    public static class ALPaySuccess {

    }

    public static class RequestMyGoldEvent {
    }

    /**
     * Stores a reference to the LiveRoomBean it is given, not a copy.
     */
    public static class AudienceClose {
        public LiveRoomBean liveRoomBean;
    }


    public static class UpdateRankingPage{

    }


    public static class ShowRankChangeWindow{
        public String type;
    }

    public static class PaySuccessRoomShangou {
    }

    public static class AllPaySuccess {
    }

    public static class EarnHeadwearSuccess {

    }

    public static class SendBajiLog {

    }

    /**
     * Carries a countDownText string and an isClose flag that defaults to false.
     */
    public static class UpdateShanGouCountDown {
        public String countDownText;

        public boolean isClose;
    }

    public static class TabHostAnimationFinish {
    }

    public static class WaWaJiGuide {
    }

    public static class TopCamera {
    }


    public static class UpdateWifiState {
        public String desc;
    }

    public static class UpdateCountDown {
        public long time;
    }

    public static class GiveUpKeep {
    }

    public static class CancelBaji {
    }


    public static class ShrinkData {

        public String roomId;
        public String avatar;
    }


    public static class ClearOtherLive {

    }

    public static class UpdateSubscriStatuEvent {
        public boolean isSubscrition;
    }

    public static class DissmissProgressDialog {

    }

}
