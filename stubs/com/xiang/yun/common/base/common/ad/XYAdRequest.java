package com.xiang.yun.common.base.common.ad;

/**
 * Stand-in for the ad service's request (the ad service is not part of this app): names an ad position.
 */
public class XYAdRequest {

    private final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }
}
