/*
 * Mutable filter state: every field defaults to false or zero.
 */
package fitness.online.app.recycler.data.community

class CommunityFilterData {
    var isEnabled: Boolean = false
    var periodIndex: Int = 0
    var sortType: Int = 0
}
