/*
 * Request code and result-extra key used with the car-name screen.
 */
package com.bradetro.horn.profile.bind

const val REQUEST_CAR_NAME_CODE = 10010

const val BIND_CAR_NAME = "bind_car_name"
