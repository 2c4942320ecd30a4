package com.vk.id.network;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int vkid_cacerts_pins;

        static {
            vkid_cacerts_pins = 2131952134;
        }

        private raw() {
        }
    }
}
