/*
 * Decides whether the device can apply a patch: it checks free space on the data partition first,
 * then the memory class passed in, and returns the code of the first failed check or 0.
 */
package com.torsalix.x_token.tinker.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 补丁检查工具。
 */
public class Utils {

    /** 检查通过 */
    public static final int ERROR_PATCH_OK = 0;
    /** 存储空间不足 */
    public static final int ERROR_PATCH_ROM_SPACE = -21;
    /** 可用内存不足 */
    public static final int ERROR_PATCH_MEMORY_LIMIT = -22;

    /** 合成补丁所需的最小堆内存（MB） */
    public static final int MIN_MEMORY_HEAP_SIZE = 45;

    /**
     * 检查设备能否合成补丁：数据分区剩余空间至少 roomSize 字节、应用内存等级至少 MIN_MEMORY_HEAP_SIZE MB。
     *
     * @param roomSize  需要的剩余空间（字节）
     * @param maxMemory 应用内存等级（MB）
     * @return 0 通过，-21 空间不足，-22 内存不足
     */
    public static int checkForPatchRecover(long roomSize, int maxMemory) {
        if (!checkRomSpaceEnough(roomSize)) {
            return ERROR_PATCH_ROM_SPACE;
        }
        if (maxMemory < MIN_MEMORY_HEAP_SIZE) {
            return ERROR_PATCH_MEMORY_LIMIT;
        }
        return ERROR_PATCH_OK;
    }

    private static boolean checkRomSpaceEnough(long limitSize) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // The test is strictly greater, so free space exactly equal to limitSize fails, and
            // any exception while reading StatFs also counts as too little space.
            return stat.getAvailableBytes() > limitSize;
        } catch (Exception e) {
            return false;
        }
    }
}
