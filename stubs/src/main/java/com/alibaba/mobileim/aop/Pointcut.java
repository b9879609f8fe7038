// Stand-in for the IM SDK's customisation hook point (stubs/).
package com.alibaba.mobileim.aop;

public class Pointcut {
}
