/*
 * Formats a byte count as a readable size, using 1024-based units and at most two decimals.
 */
package com.ralvito.support.util;

import java.text.DecimalFormat;

/**
 * 字符串操作工具包
 * 
 */
public class StringUtils
{

    /**
     * Each unit is 1024 times the previous one: K=1024, M=1,048,576, and so on up to T.
     */
    private final static long K = 1024;

    private final static long M = K * K;

    private final static long G = M * K;

    private final static long T = G * K;

    /**
     * 字节大小转化成易读形式
     * 
     * @param cacheSize 字节大小
     * @return 易读形式字符串
     */
    public static String bytesToHuman(long cacheSize)
    {
        // Dividers run largest first, so the first one not above the size picks the unit. For
        // example, 1536 skips T, G and M, matches K, and 1536/1024 gives "1.5 KB".
        final long[] dividers = new long[] { T, G, M, K, 1 };
        final String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };
        // Zero and negative sizes both give "0 B".
        if (cacheSize < 1)
        {
            return "0 " + units[4];
        }

        String result = null;
        for (int i = 0; i < dividers.length; i++)
        {
            final long divider = dividers[i];
            if (cacheSize >= divider)
            {
                result = format(cacheSize, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(long value, long divider, String unit)
    {
        final double result =
                divider > 1 ? (double) value / divider : (double) value;
        // The "#.##" pattern drops trailing zeros, so 2048 gives "2 KB" rather than "2.00 KB".
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }

}
