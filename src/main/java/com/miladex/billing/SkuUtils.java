package com.miladex.billing;

import com.miladex.base.VDevice;

/**
 * Product ids are plan prefix + period + suffix, e.g. "gold_" + "yearly" + suffix.
 */
public class SkuUtils {

    /**
     * In sender-only mode the app sells the same plans under their own product ids.
     */
    public static String getSkuSuffix(String planPrefix) {
        return VDevice.isSenderOnly() ? "_sender" : "";
    }
}
