package typetokens

import com.google.gson.reflect.TypeToken
import com.prilano.flix.features.auth.domain.Country

/** Gson's type of the country list in assets/countries.json. */
class CountryListTypeToken : TypeToken<List<Country>>()
