/*
 * Declares the Retrofit endpoints for auth, home content, categories, search, video, radio, live
 * TV, profile and set-top-box pairing. Retrofit builds the implementation from these annotations
 * at runtime, and a converter registered on the Retrofit builder serializes each @Body. With a
 * Response return type, a non-2xx status arrives as an unsuccessful Response, with a null body()
 * and the payload in errorBody(). Where the body type is returned directly, the same status makes
 * the suspended call throw HttpException. Retrofit URL-encodes @Query values and drops any whose
 * String argument is null.
 */
package app.network;

import com.prilano.flix.features.audio.domain.RadioPlayRequest;
import com.prilano.flix.features.audio.domain.RadioPlayResponse;
import com.prilano.flix.features.audio.domain.RadioResponse;
import com.prilano.flix.features.auth.domain.LoginRequest;
import com.prilano.flix.features.auth.domain.LoginResponse;
import com.prilano.flix.features.auth.domain.OtpRequest;
import com.prilano.flix.features.auth.domain.OtpResponse;
import com.prilano.flix.features.auth.domain.ResendResponse;
import com.prilano.flix.features.category.domain.CategoryTypeResponse;
import com.prilano.flix.features.home.domain.request.BannerRequest;
import com.prilano.flix.features.home.domain.request.HomePlaylistRequest;
import com.prilano.flix.features.home.domain.request.LanguageRequest;
import com.prilano.flix.features.home.domain.response.BannerResponse;
import com.prilano.flix.features.home.domain.response.HomePlaylistResponse;
import com.prilano.flix.features.home.domain.response.TypeResponse;
import com.prilano.flix.features.profile.domain.BasicUpdateRequest;
import com.prilano.flix.features.profile.domain.EmailUpdateRequest;
import com.prilano.flix.features.profile.domain.StbRequest;
import com.prilano.flix.features.profile.domain.StbResponse;
import com.prilano.flix.features.profile.domain.StbVerifyRequest;
import com.prilano.flix.features.profile.domain.StbVerifyResponse;
import com.prilano.flix.features.profile.domain.UpdateResponse;
import com.prilano.flix.features.profile.domain.UserResponse;
import com.prilano.flix.features.search.domain.GlobalSearchResponse;
import com.prilano.flix.features.search.domain.SearchRequest;
import com.prilano.flix.features.search.domain.SearchResponse;
import com.prilano.flix.features.tv_channel.domain.TvChannelRequest;
import com.prilano.flix.features.tv_channel.domain.TvChannelResponse;
import com.prilano.flix.features.tv_channel.domain.TvTypeRequest;
import com.prilano.flix.features.tv_channel.domain.TvTypeResponse;
import com.prilano.flix.features.video.domain.LiveRecommendRequest;
import com.prilano.flix.features.video.domain.LiveRecommendResponse;
import com.prilano.flix.features.video.domain.LiveRequest;
import com.prilano.flix.features.video.domain.LiveResponse;
import com.prilano.flix.features.video.domain.VideoRecommendRequest;
import com.prilano.flix.features.video.domain.VideoRecommendResponse;
import com.prilano.flix.features.video.domain.VideoRequest;
import com.prilano.flix.features.video.domain.VideoResponse;

import app.video.model.CategoryVideoRequest;
import app.video.model.CategoryVideoResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Response;

/**
 * Every method takes a trailing Continuation and returns Object, the shape of a suspending call
 * seen from Java, so the continuation must stay the last parameter. Paths have no leading slash,
 * so they resolve under the base URL's path. getTypeList, getTypeListWithoutTv and getTvCategories
 * take the body type directly in their continuation rather than wrapped in Response, so callers of
 * those get the body alone. globalSearch and getRadioItems are POSTs carrying only query
 * parameters. Because page and per_page are primitive ints, they are always sent and cannot be
 * omitted. resendOtp sends no body.
 */
public interface ApiService {

    // ─── Auth ───────────────────────────────────────────────────────────────

    /** Login */
    @POST("auth/login")
    Object login(
            @Body LoginRequest request,
            Continuation<? super Response<LoginResponse>> continuation
    );

    /** Verify OTP */
    @PATCH("auth/otp-verify")
    Object verifyOtp(
            @Body OtpRequest request,
            Continuation<? super Response<OtpResponse>> continuation
    );

    /** Resend OTP */
    @PATCH("auth/otp-verify")
    Object resendOtp(
            Continuation<? super Response<ResendResponse>> continuation
    );

    // ─── Home ───────────────────────────────────────────────────────────────

    /** Hero banners */
    @POST("apps/banner/get-hero-slider")
    Object getHeroBanners(
            @Body BannerRequest request,
            Continuation<? super Response<BannerResponse>> continuation
    );

    /** Type list */
    @POST("apps/type/list")
    Object getTypeList(
            @Body LanguageRequest request,
            Continuation<? super TypeResponse> continuation
    );

    /** Home playlist items */
    @POST("apps/items/videos/home-playlist-wise-items")
    Object getHomePlaylistItems(
            @Body HomePlaylistRequest request,
            Continuation<? super Response<HomePlaylistResponse>> continuation
    );

    // ─── Categories ──────────────────────────────────────────────────────────

    /** Type list without TV */
    @POST("apps/type/list-without-tv")
    Object getTypeListWithoutTv(
            @Body LanguageRequest request,
            Continuation<? super CategoryTypeResponse> continuation
    );

    /** Category items */
    @POST("apps/items/videos/type-category-wise-items")
    Object getCategoryItems(
            @Body CategoryVideoRequest query,
            Continuation<? super Response<CategoryVideoResponse>> continuation
    );

    // ─── Search ──────────────────────────────────────────────────────────────

    @POST("apps/search/items-with-type")
    Object searchItemsWithType(
            @Body SearchRequest request,
            Continuation<? super Response<SearchResponse>> continuation
    );

    /** Global item search */
    @POST("apps/search/global-item-search")
    Object globalSearch(
            @Query("lang") String lang,
            @Query("search") String search,
            @Query("type") String type,
            @Query("page") int page,
            @Query("per_page") int perPage,
            Continuation<? super Response<GlobalSearchResponse>> continuation
    );

    // ─── Video ───────────────────────────────────────────────────────────────

    @POST("apps/watch/video")
    Object getVideo(
            @Body VideoRequest request,
            Continuation<? super Response<VideoResponse>> continuation
    );

    /**
     * Live counterpart of getVideo under the same watch prefix. Callers must check isSuccessful()
     * before using body(), because errors are not thrown.
     */
    @POST("apps/watch/live")
    Object getLive(
            @Body LiveRequest request,
            Continuation<? super Response<LiveResponse>> continuation
    );

    /**
     * Shares the recommendation prefix with getRecommendedTvChannels. Each uses its own request
     * and response types, so the two cannot be swapped by changing the path alone.
     */
    @POST("apps/recommendation/get-videos")
    Object getRecommendedVideos(
            @Body VideoRecommendRequest request,
            Continuation<? super Response<VideoRecommendResponse>> continuation
    );

    /**
     * TV recommendations use the LiveRecommend types, not the TvChannel types used by the live TV
     * list calls below.
     */
    @POST("apps/recommendation/get-tv")
    Object getRecommendedTvChannels(
            @Body LiveRecommendRequest request,
            Continuation<? super Response<LiveRecommendResponse>> continuation
    );

    // ─── Audio ───────────────────────────────────────────────────────────────

    @POST("apps/items/radio")
    Object getRadioItems(
            @Query("lang") String lang,
            @Query("order_by") String orderBy,
            @Query("page") int page,
            @Query("per_page") int perPage,
            Continuation<? super Response<RadioResponse>> continuation
    );

    /**
     * Unlike getRadioItems, whose filters travel in the query string, this call sends its
     * parameters as a request body. A null lang or orderBy passed to getRadioItems is omitted from
     * the URL.
     */
    @POST("apps/watch/radio")
    Object playRadio(
            @Body RadioPlayRequest request,
            Continuation<? super Response<RadioPlayResponse>> continuation
    );

    // ─── Live TV ─────────────────────────────────────────────────────────────

    @POST("apps/categories/get-tv-categories")
    Object getTvCategories(
            @Body TvTypeRequest request,
            Continuation<? super TvTypeResponse> continuation
    );

    /**
     * Channel list for a category, wrapped in Response, unlike getTvCategories.
     */
    @POST("apps/items/tv/category-wise-tv-list")
    Object getTvChannels(
            @Body TvChannelRequest request,
            Continuation<? super Response<TvChannelResponse>> continuation
    );

    // ─── User & Profile ──────────────────────────────────────────────────────

    @GET("auth")
    Object getUser(
            @Query("device_id") String deviceId,
            @Query("device_name") String deviceName,
            Continuation<? super Response<UserResponse>> continuation
    );

    /**
     * Both profile updates return UpdateResponse, so one handler can process either result after
     * checking isSuccessful().
     */
    @PATCH("auth/profile/basic-info-update")
    Object updateBasicInfo(
            @Body BasicUpdateRequest request,
            Continuation<? super Response<UpdateResponse>> continuation
    );

    /**
     * The email is sent in the body of a PATCH, so it never appears in the URL.
     */
    @PATCH("auth/profile/email-add")
    Object addEmail(
            @Body EmailUpdateRequest request,
            Continuation<? super Response<UpdateResponse>> continuation
    );

    // ─── Set-Top Box ─────────────────────────────────────────────────────────

    @PATCH("auth/profile/active-set-top-box")
    Object activateSetTopBox(
            @Body StbRequest request,
            Continuation<? super Response<StbResponse>> continuation
    );

    /**
     * The path extends activateSetTopBox's path with a verify segment. It takes its own
     * StbVerifyRequest and returns StbVerifyResponse, so activation and verification results are
     * parsed separately.
     */
    @PATCH("auth/profile/active-set-top-box/verify")
    Object verifySetTopBox(
            @Body StbVerifyRequest request,
            Continuation<? super Response<StbVerifyResponse>> continuation
    );
}
