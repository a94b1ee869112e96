// Stand-in for com.youzan.androidsdk.model.trade.TradePayFinishedModel: a finished payment (the app reads no field of it).
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
}
