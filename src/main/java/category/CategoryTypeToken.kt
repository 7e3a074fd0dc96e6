package category

import com.google.gson.reflect.TypeToken

/** Gson type of the cached category list. */
class CategoryTypeToken : TypeToken<List<String>>()
