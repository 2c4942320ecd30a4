/*
 * Holds the two editable text lines of a service-edit header.
 */
package fitness.online.app.recycler.data.service

class EditServiceHeaderData(var firstLine: String, var secondLine: String)
