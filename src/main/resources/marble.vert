// Diffuse light of the first light source, passed to the fragment shader.
#version 120
varying float light;
void main()
{
    vec3 n = normalize(gl_NormalMatrix * gl_Normal);
    light = 0.3 + 0.7 * max(dot(n, normalize(gl_LightSource[0].position.xyz)), 0.0);
    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;
}
