/*
 * Declares an empty BusinessService interface with no members to implement.
 */
package com.ralnolor.mmsc.common.net.okhttp.service

interface BusinessService {

}
