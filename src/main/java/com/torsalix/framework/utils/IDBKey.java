package com.torsalix.framework.utils;

/**
 * DBUtil 中数据的 key 的集合由应用实现本接口声明。
 */
public interface IDBKey {
}
