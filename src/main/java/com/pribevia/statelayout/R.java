package com.pribevia.statelayout;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 无数据 图标
         */
        public static final int emptyImg = 0x7f040147;
        /**
         * 无数据 文本
         */
        public static final int emptyText = 0x7f040148;
        /**
         * 错误 图标
         */
        public static final int errorImg = 0x7f04014c;
        /**
         * 错误 文本
         */
        public static final int errorText = 0x7f04014d;
        /**
         * 加载 文本
         */
        public static final int loadingText = 0x7f04021f;
        /**
         * 登录 图标
         */
        public static final int loginImg = 0x7f040220;
        /**
         * 登录 文本
         */
        public static final int loginText = 0x7f040221;
        /**
         * 无网络 图标
         */
        public static final int noNetworkImg = 0x7f040288;
        /**
         * 无网络 文本
         */
        public static final int noNetworkText = 0x7f040289;
        /**
         * 超时 图标
         */
        public static final int timeOutImg = 0x7f0403cd;
        /**
         * 超时 文本
         */
        public static final int timeOutText = 0x7f0403ce;

        private attr() {
        }
    }

    public static final class styleable {
        /**
         * 无数据 图标
         */
        public static final int StateLayout_emptyImg = 0x00000001;
        /**
         * 无数据 文本
         */
        public static final int StateLayout_emptyText = 0x00000002;
        /**
         * 错误 图标
         */
        public static final int StateLayout_errorImg = 0x00000004;
        /**
         * 错误 文本
         */
        public static final int StateLayout_errorText = 0x00000005;
        /**
         * 加载 文本
         */
        public static final int StateLayout_loadingText = 0x00000006;
        /**
         * 登录 图标
         */
        public static final int StateLayout_loginImg = 0x00000007;
        /**
         * 登录 文本
         */
        public static final int StateLayout_loginText = 0x00000008;
        /**
         * 无网络 图标
         */
        public static final int StateLayout_noNetworkImg = 0x00000009;
        /**
         * 无网络 文本
         */
        public static final int StateLayout_noNetworkText = 0x0000000a;
        /**
         * 超时 图标
         */
        public static final int StateLayout_timeOutImg = 0x0000000c;
        /**
         * 超时 文本
         */
        public static final int StateLayout_timeOutText = 0x0000000d;
        public static final int StateLayout_emptyDrawable = 0x00000000;
        public static final int StateLayout_errorDrawable = 0x00000003;
        /**
         * 加载中视图
         */
        public static final int StateLayout_progressView = 0x0000000b;
        /**
         * Attributes that can be used with a StateLayout.
         *
         * @see #StateLayout_emptyDrawable
         * @see #StateLayout_emptyImg
         * @see #StateLayout_emptyText
         * @see #StateLayout_errorDrawable
         * @see #StateLayout_errorImg
         * @see #StateLayout_errorText
         * @see #StateLayout_loadingText
         * @see #StateLayout_loginImg
         * @see #StateLayout_loginText
         * @see #StateLayout_noNetworkImg
         * @see #StateLayout_noNetworkText
         * @see #StateLayout_progressView
         * @see #StateLayout_timeOutImg
         * @see #StateLayout_timeOutText
         */
        public static final int[] StateLayout = {
                0x7f040146, 0x7f040147, 0x7f040148, 0x7f04014a,
                0x7f04014c, 0x7f04014d, 0x7f04021f, 0x7f040220,
                0x7f040221, 0x7f040288, 0x7f040289, 0x7f0402ca,
                0x7f0403cd, 0x7f0403ce
        };

        private styleable() {
        }
    }

    public static final class layout {
        /**
         * 空数据 layout
         */
        public static final int layout_empty = 0x7f0b01c7;
        /**
         * 错误 layout
         */
        public static final int layout_error = 0x7f0b01ca;
        /**
         * 加载状态 layout
         */
        public static final int layout_loading = 0x7f0b01cd;
        /**
         * 登录 layout
         */
        public static final int layout_login = 0x7f0b01ce;
        /**
         * 无网络 layout
         */
        public static final int layout_no_network = 0x7f0b01cf;
        /**
         * 超时 layout
         */
        public static final int layout_time_out = 0x7f0b01d3;

        private layout() {
        }
    }

    public static final class id {
        /**
         * 按钮 控件
         */
        public static final int button = 0x7f0900a0;
        /**
         * 图标 控件
         */
        public static final int iv_img = 0x7f0903ba;
        /**
         * 加载中 控件
         */
        public static final int loading_layout = 0x7f09049e;
        /**
         * 消息 控件
         */
        public static final int tv_message = 0x7f0906e5;

        private id() {
        }
    }

    public static final class drawable {
        /**
         * 加载中 背景
         */
        public static final int bg_loading = 0x7f080098;
        /**
         * 空 图标
         */
        public static final int ic_state_empty = 0x7f0800f6;
        /**
         * 错误 图标
         */
        public static final int ic_state_error = 0x7f0800f7;
        /**
         * 加载 图标
         */
        public static final int ic_state_loading = 0x7f0800f8;
        /**
         * 登录 图标
         */
        public static final int ic_state_login = 0x7f0800f9;
        /**
         * 无网络 图标
         */
        public static final int ic_state_no_network = 0x7f0800fa;
        /**
         * 超时 图标
         */
        public static final int ic_state_time_out = 0x7f0800fb;
        /**
         * 计时器 白灰色 形状
         */
        public static final int item_time_grey_white_shape = 0x7f08010a;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int layout_margin = 0x7f0700c6;
        public static final int retry_tip = 0x7f0700e7;
        public static final int text_tip = 0x7f0700f3;

        private dimen() {
        }
    }

    public static final class color {
        public static final int retry_color = 0x7f06012a;
        public static final int tip_color = 0x7f060161;

        private color() {
        }
    }

    public static final class string {

        public static final int btn_login = 0x7f0f005c;
        public static final int empty_tip = 0x7f0f00ef;
        public static final int error_tip = 0x7f0f00f2;
        public static final int loading_tip = 0x7f0f0143;
        public static final int no_login_tip = 0x7f0f017b;
        public static final int no_network_tip = 0x7f0f017f;
        public static final int retry_tip = 0x7f0f0224;
        public static final int time_out_tip = 0x7f0f0270;

        private string() {
        }
    }
}
