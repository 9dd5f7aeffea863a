/*
 * Task record where every field is nullable; awardNumber is a Double, while the other counts are
 * Int.
 */
package com.garrenex.android.framework.bean

data class TaskItem (var id: String?,
                    var type: String?,
                    var awardType: String?,
                    var awardNumber:Double?,
                    var title: String?,
                    var subTitle: String?,
                    var condition: Int?,
                    var haveReached: Int?,
                    var status: Int?)
