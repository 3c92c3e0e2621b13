package com.jalrolix.manwa.reader.comic

import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ComicGroup
import com.vn.fa.base.model.VegaObject

/** Response types of the reader's api2 requests; each subclass keeps its generic type at runtime for Gson. */
internal class WishlistTypeToken : TypeToken<VegaObject<Any>>()

internal class ComicDetailTypeToken : TypeToken<VegaObject<Comic>>()

internal class ChapterListTypeToken : TypeToken<VegaObject<List<ComicChapter>>>()

internal class LatestChapterTypeToken : TypeToken<VegaObject<List<ComicChapter>>>()

internal class ChapterPositionTypeToken : TypeToken<VegaObject<List<ComicChapter>>>()

internal class ChapterReloadTypeToken : TypeToken<VegaObject<List<ComicChapter>>>()

internal class RecommendTypeToken : TypeToken<VegaObject<ComicGroup>>()
