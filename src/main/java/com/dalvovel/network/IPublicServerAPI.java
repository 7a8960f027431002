/*
 * Declares the HTTP endpoints that Retrofit turns into calls against the server, each path taken
 * from ServerAPIConst. ServerAPIClient builds the implementation, so bodies go through its Gson
 * converter and return types through the RxJava2 adapter. Completable is used where only success
 * or failure matters, and Single where a JSON response is parsed into an output class. Methods
 * with @Path(PARAM_ID) put the given id into the {id} placeholder of their path.
 */
package com.dalvovel.network;

import com.dalvovel.data.api.input.ImageUrlParameter;
import com.dalvovel.data.api.input.LoginParameter;
import com.dalvovel.data.api.input.NewSalarieParameter;
import com.dalvovel.data.api.input.NewSessionDepistageParameter;
import com.dalvovel.data.api.input.SalarieResultatParameter;
import com.dalvovel.data.api.output.NewSalarieResponse;
import com.dalvovel.data.api.output.RecoFacialePredictionResponse;
import com.dalvovel.data.api.output.ResultatResponse;
import com.dalvovel.data.api.output.SessionChampReponseResponse;
import com.dalvovel.data.api.output.SessionDepistageResponse;
import com.dalvovel.data.database.model.SessionChampReponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPublicServerAPI {
    @POST(ServerAPIConst.PATH_LOGIN)
    Completable postLogin(@Body LoginParameter parameter);


    /**
     * Multipart upload with a single part; the caller builds the MultipartBody.Part, so its form
     * name, file name and content all come from there.
     */
    @Multipart
    @POST(ServerAPIConst.PATH_FICHIER_UPLOAD)
    Completable postImage(@Part MultipartBody.Part image);

    /**
     * Same shape as postImage; only the path differs, pointing at the temporary upload container.
     */
    @Multipart
    @POST(ServerAPIConst.PATH_TEMP_UPLOAD)
    Completable postTempImage(@Part MultipartBody.Part image);

    @POST(ServerAPIConst.SALARIES)
    Single<NewSalarieResponse> postNewSalarie(@Body NewSalarieParameter parameter);

    @POST(ServerAPIConst.PATH_SALARIE_URL_FICHIER)
    Completable postSalarieUrlImage(@Path(ServerAPIConst.PARAM_ID) String id, @Body ImageUrlParameter parameter);

    @POST(ServerAPIConst.PATH_SALARIE_RESULTAT)
    Single<ResultatResponse> postSalarieResultat(@Path(ServerAPIConst.PARAM_ID) String id, @Body SalarieResultatParameter parameter);

    /**
     * Sends the SessionChampReponse database model itself as the JSON body, so the body follows
     * that model's fields as Gson serializes them.
     */
    @POST(ServerAPIConst.PATH_SALARIE_SESSION_CHAMP_REPONSE)
    Single<SessionChampReponseResponse> postSalarieSessionChampReponse(@Path(ServerAPIConst.PARAM_ID) String id, @Body SessionChampReponse parameter);

    /**
     * A GET with no body, so both arguments become query parameters: for example, id=42 and
     * file_path=a.jpg are appended to the recoFaciale path. The first argument is named parameter
     * but is sent as id.
     */
    @GET(ServerAPIConst.PATH_RECO_FACIALE)
    Single<RecoFacialePredictionResponse> getRecoFacialePrediction(@Query(ServerAPIConst.PARAM_ID) String parameter, @Query("file_path") String image);

    @POST(ServerAPIConst.SESSION_DEPISTAGES)
    Single<SessionDepistageResponse> postSessionDepistage(@Body NewSessionDepistageParameter parameter);

    @POST(ServerAPIConst.PATH_SESSION_DEPISTAGE_URL_FICHIER)
    Completable postSessionDepistageUrlImage(@Path(ServerAPIConst.PARAM_ID) String id, @Body ImageUrlParameter parameter);
}
