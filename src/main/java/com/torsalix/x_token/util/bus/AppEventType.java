package com.torsalix.x_token.util.bus;

/**
 * 本类的功能说明 eventbus的事件类
 */
public enum AppEventType {
    /**
     * ordinal() and values() follow this declaration order, so adding new events at the end keeps
     * the existing ordinals stable. Inserting or reordering constants shifts the ordinal of every
     * constant after the change.
     */
    LOGIN,//登录
    LOGOUT,//登出
    //获取到用户信息
    ON_USER_INFO,
    NIGHT_SETTING,//日间模式设置

    WS_SEND_MSG,//ws 事件 当登录状态发生改变后发送
    WS_OPEN,//ws 开启事件
    WS_CLOSE,//ws 关闭事件
    WS_SEND_MSG_POLL,
    UNIT_CHANGE,//设置计价单位改变事件

    RATE_CHANGE,//设置汇率改变事件
    COINS_COUNT_CHANGE,//选择币种数量改变事件
    COINS_ALL_CHANGE, //所有币种更新
    OPTION_CHANGE_ONLINE,//自选列表线上功能开关推送改变

    WS_GET_MESSAGE,//收到ws数据
    SHARE, //分享事件
    FLOAT_SUB,//全球行情 显示隐藏

    MAIN_ACTIVITY_RESTART,//重启app
    APP_BACKGROUND, //app退到后台 ws关闭轮训刷新
    APP_WORKING, //app接着之前工作
    ADD_POSITION, //addPositon

    SOCKET_DURATION_CHANGE, //socket刷新频率改变
    SECTION_CHANGE, //当check 版块 mark部分时，通知源自选section
    OPTION_CHANGE, //当添加 和删除自选后 和上面一样
    OPTION_NEED_CHANGE, //当check 版块 mark部分时，通知目标自选列表刷新
    SECTION_ADD, //当check 版块 mark部分时，通知目标自选列表添加自选

    ACTIVITY_SECTION_CHANGE,//自选列表Auction版块改变

    POSITION_CHANGE,//交易市场全部标发生改变

    HOME_DEFAULT_CHANGE,//默认首页标志改变
    COIN_PERCENT_CHANGE,//锁定单位改变

    LANGUAGE_CHANGE,//语言改变

    HOME_LIST_REFRESH,//首页列表刷新
    HOME_SOCKET_SUB,//首页开启Socket订阅
    HOME_INVISIBLE,//首页行情gone后发出摩擦魔法弹

    QUOTE_VISIBLE,//行情开启socket订阅
    QUOTE_INVISIBLE,//行情gone后发出摩擦魔法弹

    KLINE_SETTING_CANDLE_BAR_CHANGE,//kline 主副图改变

    REN_GREEN_CHANGE,//涨跌色

    BIND_PHONE,//绑定成功

    KLINE_PARAMS_CHANGE, //kline参数配置改变


}
