package com.norveto.one.push.umeng.utdid4all;

public final class R {
}
