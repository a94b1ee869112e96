package com.ralnolor.mmsc.main.data;

/**
 * @方法的功能：去收银页面的数据
 */
public class GoCashierBean {

    /**
     * type : 0
     * callBackFuncName : callwx
     * action : warehouseExist
     * wechat : {"env":0,"userName":"<MINI_PROGRAM_ID>","path":"pages/order/index?preOrderNo=<ORDER_NO>&key=<KEY>"}
     */

    public int type;
    /**
     * Field names match the keys in the sample above, so a rename stops them lining up.
     */
    public String callBackFuncName;
    public String action;
    public WechatDTO wechat;

    /**
     * Fields mirror the nested wechat object in the sample.
     */
    public static class WechatDTO {
        /**
         * env : 0
         * userName : <MINI_PROGRAM_ID>
         * path : pages/order/index?preOrderNo=<ORDER_NO>&key=<KEY>
         */

        public int env;
        public String userName;
        public String path;
    }
}
