package com.torsalix.framework.data.bean;

import java.util.HashMap;

/**
 * 请求参数，值可以是 String、Long、Double 等，发送时取 toString()。
 */
public class ReqMap extends HashMap<String, Object> {
}
