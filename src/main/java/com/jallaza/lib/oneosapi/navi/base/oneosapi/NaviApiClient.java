package com.jallaza.lib.oneosapi.navi.base.oneosapi;

/**
 * 导航API客户端
 */
public abstract class NaviApiClient {

    /**
     * API状态回调
     * 在多种情况下获得{@link NaviApiClient}可能并没有准备好API接口调用
     * 请在以下方法连接成功及中断情况下进行回调处理
     *      {@link #onAPIReady()}
     *      {@link #onAPIFailed(int, String)}
     */
    public interface Callback {

        /**
         * 已连接上服务端并可以使用接口
         */
        void onAPIReady();

        /**
         * 发生错误或中断，将不能继续使用接口；
         * 请进行重连或者提示用户
         */
        void onAPIFailed(int errCode, String errMsg);
    }


}
