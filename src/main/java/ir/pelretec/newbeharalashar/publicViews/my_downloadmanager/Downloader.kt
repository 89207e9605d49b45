/*
 * Marker interface with no members, implemented by MyDownloadManager.
 */
package ir.pelretec.newbeharalashar.publicViews.my_downloadmanager

interface Downloader
