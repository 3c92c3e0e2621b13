package com.jalrolix.manwa.reader.comic

/** The rating / feedback dialog the reader shows after its reading countdown. */
typealias ReportDialog = CommentDialog
