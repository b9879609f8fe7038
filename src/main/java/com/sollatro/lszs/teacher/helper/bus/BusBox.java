/*
 * Contract for classes that receive MainEvent; EventBus calls onEventMainThread on the main
 * thread.
 */
package com.sollatro.lszs.teacher.helper.bus;

/**
 * 事件总线监听接口（统一化监听处理）
 */
public interface BusBox {

    void onEventMainThread(MainEvent ev);

    void initBus();

}
